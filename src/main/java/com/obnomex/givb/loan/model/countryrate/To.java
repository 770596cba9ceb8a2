/*
 * Holds one target-currency entry of a rate list: an id, the target currency code, a display rate,
 * two time values kept as raw Objects, and a list of Channel__ entries. Gson fills the fields
 * through their @SerializedName keys; the class itself does no conversion.
 */
package com.obnomex.givb.loan.model.countryrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * To consume array value of json values.
 */
public class To implements Serializable {

    /**
     * Fixed Java serialization version; altering it breaks reading instances serialized before the
     * change.
     */
    private final static long serialVersionUID = 6961984506315796145L;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("to_country_currency_code")
    private String toCountryCurrencyCode;
    /**
     * A primitive double, so if the JSON omits display_rate the value stays 0.0 rather than null,
     * and a caller cannot tell a missing rate from a real zero.
     */
    @Expose
    @SerializedName("display_rate")
    private double displayRate;
    /**
     * Both time values are Object, so with a default Gson their Java type follows the JSON: a
     * string arrives as String, a number as Double, and null as null.
     */
    @Expose
    @SerializedName("exchange_rate_expiry_date")
    private Object exchangeRateExpiryDate;
    @Expose
    @SerializedName("exchange_rate_last_updated_at")
    private Object exchange_rate_last_updated_at;

    /**
     * Starts as an empty list, so a missing channel key yields an empty list; setChannel replaces
     * the object outright.
     */
    @Expose
    @SerializedName("channel")
    private List<Channel__> channel = new ArrayList<Channel__>();

    /**
     * 
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     * The toCountryCurrencyCode
     */
    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    /**
     * 
     * @param toCountryCurrencyCode
     * The to_country_currency_code
     */
    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }

    /**
     * 
     * @return
     * The exchangeRateExpiryDate
     */
    public Object getExchangeRateExpiryDate() {
        return exchangeRateExpiryDate;
    }

    /**
     * 
     * @param exchangeRateExpiryDate
     * The exchange_rate_expiry_date
     */
    public void setExchangeRateExpiryDate(Object exchangeRateExpiryDate) {
        this.exchangeRateExpiryDate = exchangeRateExpiryDate;
    }

    /**
     * 
     * @return
     * The displayRate
     */
    public double getDisplayRate() {
        return displayRate;
    }

    /**
     * 
     * @param displayRate
     * The display_rate
     */
    public void setDisplayRate(int displayRate) {
        this.displayRate = displayRate;
    }

    /**
     * 
     * @return
     * The channel
     */
    public List<Channel__> getChannel() {
        return channel;
    }

    /**
     * 
     * @param channel
     * The channel
     */
    public void setChannel(List<Channel__> channel) {
        this.channel = channel;
    }

    /**
     * 
     * @return The exchange_rate_last_updated_at
     */
    public Object getExchange_rate_last_updated_at() {
        return exchange_rate_last_updated_at;
    }

    /**
     * 
     * @param exchange_rate_last_updated_at
     * The exchange_rate_last_updated_at
     */
    public void setExchange_rate_last_updated_at(Object exchange_rate_last_updated_at) {
        this.exchange_rate_last_updated_at = exchange_rate_last_updated_at;
    }
}
