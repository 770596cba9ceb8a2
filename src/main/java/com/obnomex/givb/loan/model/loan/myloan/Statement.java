package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;

public class Statement {
    private int status_code;
    private List<StatementResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public List<StatementResultBean> getResult() {
        return result;
    }

    public static class StatementResultBean {
        private TransactionBean transaction;
        private List<PaymentBean> payment;

        public TransactionBean getTransaction() {
            return transaction;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public static class TransactionBean {
            private String transactionID;
            private String transactionTypeCode;
            private String transactionType;
            private String countryCurrencyCode;
            private String createdAt;
            private String description;
            private double totalAmount;

            public String getTransactionID() {
                return transactionID;
            }

            public String getTransactionTypeCode() {
                return transactionTypeCode;
            }

            public String getTransactionType() {
                return transactionType;
            }

            public String getCountryCurrencyCode() {
                return countryCurrencyCode;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getDescription() {
                return description;
            }

            public double getTotalAmount() {
                return totalAmount;
            }
        }

        public static class PaymentBean {
            private String created_at;

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
