package com.obnomex.givb.loan.model.investor.request_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of requesting an investment payment: the pending transaction to complete.
 */
public class RequestInvestPayment {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("result")
    @Expose
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }
}
