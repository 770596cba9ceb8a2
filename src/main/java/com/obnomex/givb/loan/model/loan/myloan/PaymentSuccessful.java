package com.obnomex.givb.loan.model.loan.myloan;

public class PaymentSuccessful {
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
        private String transactionID;

        public String getTransactionID() {
            return transactionID;
        }
    }
}
