package com.obnomex.givb.loan.model.campaigncheckout;

import com.google.gson.annotations.SerializedName;

/** Answer to a campaign checkout (8014). */
public class CampaignCheckout {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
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
        @SerializedName("transaction")
        private Transaction transaction;

        public Transaction getTransaction() {
            return transaction;
        }
    }

    public static class Transaction {
        @SerializedName("transaction_id")
        private String transactionID;

        public String getTransactionID() {
            return transactionID;
        }
    }
}
