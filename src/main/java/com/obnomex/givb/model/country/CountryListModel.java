package com.obnomex.givb.model.country;

import java.util.List;

/**
 * The dialing-code list. Each entry pairs a country code with its dialing code (without "+").
 */
public class CountryListModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String country_code;
        private String dialing_code;

        public String getCountry_code() {
            return country_code;
        }

        public String getDialing_code() {
            return dialing_code;
        }
    }
}
