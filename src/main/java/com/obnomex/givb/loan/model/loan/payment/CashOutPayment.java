package com.obnomex.givb.loan.model.loan.payment;

public class CashOutPayment {
    private int status_code;
    private String message;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        private TransactionInfo transaction_info;

        public String getToken() {
            return token;
        }

        public TransactionInfo getTransaction_info() {
            return transaction_info;
        }

        public static class TransactionInfo {
            private String transactionID;

            public String getTransactionID() {
                return transactionID;
            }
        }
    }
}
