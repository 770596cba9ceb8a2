package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("country_currency_code")
    private String countryCurrencyCode;
    @SerializedName("min_value")
    private double minValue;
    @SerializedName("max_value")
    private double maxValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }
}
