/*
 * Describes one destination currency for a rate lookup: its id and currency code, the rate shown
 * to the user, two timestamps kept as raw JSON values, and a list of channels. Gson fills it by
 * the annotated keys. It implements Serializable, so an instance can go through Java serialization
 * as a whole.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obnomex.givb.loan.model.countryrate.Channel__;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class To implements Serializable {

    /**
     * Fixed version id; Java serialization rejects a stream whose id differs, so change it only
     * when previously serialized instances should stop loading.
     */
    private static final long serialVersionUID = 6961984506315796145L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    @SerializedName("exchange_rate_expiry_date")
    @Expose
    private Object exchangeRateExpiryDate;
    /**
     * Typed Object like the expiry date, so the value is whatever Gson makes of the JSON, and the
     * accessors keep the key's underscore spelling.
     */
    @SerializedName("exchange_rate_last_updated_at")
    @Expose
    private Object exchange_rate_last_updated_at;
    @SerializedName("display_rate")
    @Expose
    private double displayRate;

    /**
     * Starts empty so a new instance returns a list, not null; the element type comes from the
     * loan package's countryrate models.
     */
    @SerializedName("channel")
    @Expose
    private List<Channel__> channel = new ArrayList<>();



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }

    public Object getExchangeRateExpiryDate() {
        return exchangeRateExpiryDate;
    }

    public void setExchangeRateExpiryDate(Object exchangeRateExpiryDate) {
        this.exchangeRateExpiryDate = exchangeRateExpiryDate;
    }

    public double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(int displayRate) {
        this.displayRate = displayRate;
    }

    public List<Channel__> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel__> channel) {
        this.channel = channel;
    }


    public Object getExchange_rate_last_updated_at() {
        return exchange_rate_last_updated_at;
    }

    public void setExchange_rate_last_updated_at(Object exchange_rate_last_updated_at) {
        this.exchange_rate_last_updated_at = exchange_rate_last_updated_at;
    }

}
