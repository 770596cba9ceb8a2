package com.obnomex.givb.loan.model.countrycurrency;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.countrylist.FlagImageUrl;

import java.io.Serializable;

public class Result implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("language_code")
    private String languageCode;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("currency_code")
    private String currencyCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("currency_info")
    private CurrencyInfo currencyInfo;
    @SerializedName("flag_image_url")
    private FlagImageUrl flagImageUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public FlagImageUrl getFlagImageUrl() {
        return flagImageUrl;
    }

    public void setFlagImageUrl(FlagImageUrl flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }
}
