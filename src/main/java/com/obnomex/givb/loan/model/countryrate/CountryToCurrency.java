/*
 * Pairs one source currency code, read from from_country_currency_code, with a list of To entries
 * read from the to array; Gson fills both, and the class only stores them.
 */
package com.obnomex.givb.loan.model.countryrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * To consume the array value in Json values.
 */
public class CountryToCurrency implements Serializable {


    private static final long serialVersionUID = -6682174375994929063L;
    @Expose
    @SerializedName("from_country_currency_code")
    private String fromCountryCurrencyCode;
    /**
     * Starts empty, so a missing to key yields an empty list; setTo swaps in the caller's list
     * object, which may be null.
     */
    @Expose
    @SerializedName("to")
    private List<To> to = new ArrayList<To>();

    /**
     * 
     * @return
     * The fromCountryCurrencyCode
     */
    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    /**
     * 
     * @param fromCountryCurrencyCode
     * The from_country_currency_code
     */
    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
    }

    /**
     * 
     * @return
     * The to
     */
    public List<To> getTo() {
        return to;
    }

    /**
     * 
     * @param to
     * The to
     */
    public void setTo(List<To> to) {
        this.to = to;
    }

}
