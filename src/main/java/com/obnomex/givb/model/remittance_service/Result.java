package com.obnomex.givb.model.remittance_service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result class represents a Exchange rate.
 *
 */
public class Result implements Serializable {

    /**
     * Keep this value fixed: Java serialization rejects a stored or passed instance whose class
     * carries a different ID.
     */
    private static final long serialVersionUID = -5653118538956352515L;

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Limits arrive and are kept as text, so callers must parse them before comparing amounts, and
     * get null when the key is absent.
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
     * A primitive, so a response without display_rate leaves 0.0 rather than null; a zero rate
     * cannot be told apart from a missing one.
     */
    @SerializedName("display_rate")
    @Expose
    private double displayRate;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The maxLimit
     */
    public String getMaxLimit() {
        return maxLimit;
    }

    /**
     * @param maxLimit The max_limit
     */
    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    /**
     * @return The toCountryCurrencyCode
     */
    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    /**
     * @param toCountryCurrencyCode The to_country_currency_code
     */
    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }

    /**
     * @return The minLimit
     */
    public String getMinLimit() {
        return minLimit;
    }

    /**
     * @param minLimit The min_limit
     */
    public void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    /**
     * @return The displayRate
     */
    public double getDisplayRate() {
        return displayRate;
    }

    /**
     * @param displayRate The display_rate
     */
    public void setDisplayRate(double displayRate) {
        this.displayRate = displayRate;
    }

    /**
     * @return The fromCountryCurrencyCode
     */
    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    /**
     * @param fromCountryCurrencyCode The from_country_currency_code
     */
    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
    }

}
