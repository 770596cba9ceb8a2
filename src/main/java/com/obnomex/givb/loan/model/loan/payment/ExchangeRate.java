package com.obnomex.givb.loan.model.loan.payment;

public class ExchangeRate {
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
        private double display_rate;

        public double getDisplay_rate() {
            return display_rate;
        }
    }
}
