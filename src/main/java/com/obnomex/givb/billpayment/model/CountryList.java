package com.obnomex.givb.billpayment.model;

import java.util.ArrayList;

/**
 * A list of beneficiary countries for bill payment.
 */
public class CountryList {

    private ArrayList<CountryListResult> result;

    public ArrayList<CountryListResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<CountryListResult> result) {
        this.result = result;
    }
}
