package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;

public class HoldAccount {
    private int status_code;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private double balance;
        private String country_currency_code;
        private List<HoldAccountConfig> holding_account_config;

        public double getBalance() {
            return balance;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public List<HoldAccountConfig> getHolding_account_config() {
            return holding_account_config;
        }
    }
}
