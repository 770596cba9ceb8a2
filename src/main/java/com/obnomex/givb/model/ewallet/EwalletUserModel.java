package com.obnomex.givb.model.ewallet;

import java.util.List;

/**
 * The user's wallets. Status code 5100 means success.
 */
public class EwalletUserModel {

    private int status_code;
    private String message;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        /**
         * Country and currency, for example "KH-KHR".
         */
        private String country_currency_code;
        private double balance;
        private String is_active;
        private String is_default;

        public String getId() {
            return id;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public double getBalance() {
            return balance;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
