package com.obnomex.givb.loan.model.countryrate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * To consume value of Array in json values.
 * 
 */
public class Result implements Serializable {

    private final static long serialVersionUID = -3941559172248097365L;
    private ArrayList<CountryToCurrency> CountryToCurrency;

    /**
     * 
     * @return The CountryToCurrency
     */
    public ArrayList<CountryToCurrency> getCountryToCurrency() {
        return CountryToCurrency;
    }

    /**
     * 
     * @param CountryToCurrency
     * The CountryToCurrency
     */
    public void setCountryToCurrency(ArrayList<CountryToCurrency> CountryToCurrency) {
        this.CountryToCurrency = CountryToCurrency;
    }

}
