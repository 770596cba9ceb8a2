package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A transaction's detail as the history detail (refid) reply gives it: the receipt's rows. */
public class TransactionHistoryDetail {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public Integer getStatusCode() {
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
        @SerializedName("payment")
        private ArrayList<Payment> payment;
        @SerializedName("delivery_info")
        private DeliveryInfo deliveryInfo;
        @SerializedName("transaction_items")
        private ArrayList<TransactionItem> transactionItems;
        @SerializedName("provider_response")
        private ProviderResponse providerResponse;

        public Transaction getTransaction() {
            return transaction;
        }

        public ArrayList<Payment> getPayment() {
            return payment;
        }

        public DeliveryInfo getDeliveryInfo() {
            return deliveryInfo;
        }

        public ArrayList<TransactionItem> getTransactionItems() {
            return transactionItems;
        }

        public ProviderResponse getProviderResponse() {
            return providerResponse;
        }
    }

    public static class Transaction {
        @SerializedName("transactionID")
        private String transactionID;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("description")
        private String description;
        @SerializedName("transaction_type")
        private String transactionType;

        public String getTransactionID() {
            return transactionID;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDescription() {
            return description;
        }

        public String getTransactionType() {
            return transactionType;
        }
    }

    /** The raw answer of the provider behind a top-up. */
    public static class ProviderResponse {
        @SerializedName("response")
        private String response;

        public String getResponse() {
            return response;
        }
    }
}
