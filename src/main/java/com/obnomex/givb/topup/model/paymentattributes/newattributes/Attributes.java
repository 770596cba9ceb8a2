package com.obnomex.givb.topup.model.paymentattributes.newattributes;

import com.google.gson.annotations.SerializedName;

/** The payment-mode attribute answer (status_code 2107). */
public class Attributes {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("result")
    private java.util.List<Result> result;

    public int getStatusCode() {
        return statusCode;
    }

    public java.util.List<Result> getResult() {
        return result;
    }
}
