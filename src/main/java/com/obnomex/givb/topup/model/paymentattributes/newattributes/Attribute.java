package com.obnomex.givb.topup.model.paymentattributes.newattributes;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
