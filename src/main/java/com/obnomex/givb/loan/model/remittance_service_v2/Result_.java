package com.obnomex.givb.loan.model.remittance_service_v2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Result_ implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("from_country_code")
    private String fromCountryCode;
    @SerializedName("from_country_currency_code")
    private String fromCountryCurrencyCode;
    @SerializedName("to_country_code")
    private String toCountryCode;
    @SerializedName("to_country_currency_code")
    private String toCountryCurrencyCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromCountryCode() {
        return fromCountryCode;
    }

    public void setFromCountryCode(String fromCountryCode) {
        this.fromCountryCode = fromCountryCode;
    }

    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
    }

    public String getToCountryCode() {
        return toCountryCode;
    }

    public void setToCountryCode(String toCountryCode) {
        this.toCountryCode = toCountryCode;
    }

    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }
}
