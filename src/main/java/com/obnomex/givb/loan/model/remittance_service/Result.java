/*
 * Carries one Gson-mapped rate entry for a currency pair: an id, the from and to currency codes,
 * minimum and maximum limits kept as strings, and a display rate held as a double. It implements
 * Serializable with a fixed serialVersionUID, so instances can go through Java serialization.
 */
package com.obnomex.givb.loan.model.remittance_service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * A fixed UID stops serialization from deriving one from the class shape. Adding a field keeps
     * older streams readable, but removing or retyping one can still fail.
     */
    private static final long serialVersionUID = -5653118538956352515L;

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The min and max limits are strings, so comparing an amount against them needs parsing first.
     */
    @SerializedName("max_limit")
    @Expose
    private String maxLimit;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    @SerializedName("min_limit")
    @Expose
    private String minLimit;
    /**
     * A primitive double, so a missing or null display_rate leaves 0.0. That cannot be told apart
     * from a rate actually sent as zero.
     */
    @SerializedName("display_rate")
    @Expose
    private double displayRate;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    public double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(double displayRate) {
        this.displayRate = displayRate;
    }

    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
    }

}
