package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The corporate service fees and payment modes of a country, for investments and repayments.
 */
public class CorporateFee {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }
}
