package com.obnomex.givb.model.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of report_service/user/alltransaction/history/list: status 6170 on success, the page's
 * transactions and the total count of the range.
 */
public class TransactionHistory {

    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private int total;
    private List<Result> result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String transactionID;
        private String module_code;
        @SerializedName("transaction_type")
        private String transactionType;
        private String type;
        @SerializedName("transaction_type_code")
        private String transactionTypeCode;
        @SerializedName("country_currency_code")
        private String countryCurrencyCode;
        @SerializedName("transaction_amount")
        private String transactionAmount;
        private String description;
        @SerializedName("created_at")
        private String createdAt;

        public String getTransactionID() {
            return transactionID;
        }

        public String getModule_code() {
            return module_code;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getType() {
            return type;
        }

        public String getTransactionTypeCode() {
            return transactionTypeCode;
        }

        public String getCountryCurrencyCode() {
            return countryCurrencyCode;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
