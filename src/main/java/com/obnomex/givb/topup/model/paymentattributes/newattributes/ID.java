package com.obnomex.givb.topup.model.paymentattributes.newattributes;

import com.google.gson.annotations.SerializedName;

/** One attribute value (a bank: code and display name). */
public class ID {
    @SerializedName("code")
    private String code;
    @SerializedName("value")
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
