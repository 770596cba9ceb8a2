package com.obnomex.givb.loan.model.loan.myloan;

public class IDCountryCodeValue {
    private String id;
    private String country_currency_code;
    private String value;

    public String getId() {
        return id;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public String getValue() {
        return value;
    }
}
