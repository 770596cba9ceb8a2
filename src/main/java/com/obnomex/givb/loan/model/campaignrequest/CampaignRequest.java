package com.obnomex.givb.loan.model.campaignrequest;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.credits_card.PaymentResponse;

/** Answer to a campaign request (8021): the pending transaction, and the card payment page for a card payment. */
public class CampaignRequest {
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
        @SerializedName("payment_response")
        private PaymentResponse paymentResponse;

        public Transaction getTransaction() {
            return transaction;
        }

        public PaymentResponse getPaymentResponse() {
            return paymentResponse;
        }
    }

    public static class Transaction {
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
