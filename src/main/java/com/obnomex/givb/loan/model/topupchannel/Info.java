package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("country_currency_code")
    private String countryCurrencyCode;
    @SerializedName("min_value")
    private String minValue;
    @SerializedName("max_value")
    private String maxValue;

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

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }
}
