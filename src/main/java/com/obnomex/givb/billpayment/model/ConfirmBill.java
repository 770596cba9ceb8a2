package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a bill payment confirmation. Status code 6060 means the bill was paid; the transaction
 * id is used for the receipt.
 */
public class ConfirmBill {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("confirm_response")
        @Expose
        private ConfirmResponse confirmResponse;

        public ConfirmResponse getConfirmResponse() {
            return confirmResponse;
        }
    }

    public static class ConfirmResponse {

        @SerializedName("transactionID")
        @Expose
        private String transactionID;

        public String getTransactionID() {
            return transactionID;
        }
    }
}
