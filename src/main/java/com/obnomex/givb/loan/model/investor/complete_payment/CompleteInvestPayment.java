package com.obnomex.givb.loan.model.investor.complete_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of completing an investment payment, with the transaction the receipt shows.
 */
public class CompleteInvestPayment {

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

    public static class Result {
        @SerializedName("transactionID")
        @Expose
        private String transactionID;

        public String getTransactionID() {
            return transactionID;
        }
    }
}
