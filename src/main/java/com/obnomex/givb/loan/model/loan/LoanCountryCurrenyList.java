package com.obnomex.givb.loan.model.loan;

import java.util.List;

public class LoanCountryCurrenyList {
    private int status_code;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;
        private String currency_code;
        private CountryInfoBean country_info;

        public String getCode() {
            return code;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public CountryInfoBean getCountry_info() {
            return country_info;
        }

        public static class CountryInfoBean {
            private String name;
            private String flag_image_url;

            public String getName() {
                return name;
            }

            public String getFlag_image_url() {
                return flag_image_url;
            }
        }
    }
}
