package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country's currency with the locale used to format amounts in it.
 */
public class CountryCurrencyResult {

    @SerializedName("language_code")
    @Expose
    private String languageCode;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    /**
     * Null when the key is absent; callers check it.
     */
    @SerializedName("currency_info")
    @Expose
    private CurrencyInfo currencyInfo;

    public String getLanguageCode() {
        return languageCode;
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

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public static class CurrencyInfo {

        /**
         * Smallest unit amounts are rounded to, as text (for example "100").
         */
        @SerializedName("denomination")
        @Expose
        private String denomination;

        public String getDenomination() {
            return denomination;
        }
    }
}
