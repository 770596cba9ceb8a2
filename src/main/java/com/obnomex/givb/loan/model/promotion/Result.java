/*
 * Holds one promotion entry as Gson builds it from JSON, with each field bound to a snake_case key
 * by @SerializedName. Scalar values, including the quantities and the amount, stay as the raw
 * strings from the payload; nothing here parses, validates or compares them. Nested reward, code,
 * currency and country objects are filled by Gson recursively. The getters and setters only read
 * and write fields, so any key missing from the JSON leaves its field null.
 */
package com.obnomex.givb.loan.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.countrycurrency.CurrencyInfo;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("promo_reward_id")
    @Expose
    private String promo_reward_id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("expiry_at")
    @Expose
    private String expiry_at;
    @SerializedName("promo_code_id")
    @Expose
    private String promo_code_id;
    /**
     * used_quantity and quantity arrive and stay as strings, so any arithmetic on them needs a
     * parse by the caller, which must handle null when the key is absent and NumberFormatException
     * on non-numeric text.
     */
    @SerializedName("used_quantity")
    @Expose
    private String used_quantity;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("promo_reward_info")
    @Expose
    private PromoRewardInfo promoRewardInfo;
    @SerializedName("promo_code_info")
    @Expose
    private PromoCodeInfo promoCodeInfo;
    /**
     * The amount is text like the quantities; its currency is held separately in currencyInfo,
     * which is read from the "currency" key rather than a key named after the field.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currency")
    @Expose
    private CurrencyInfo currencyInfo;

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Declared after its accessors; Gson binds it by the "country" key, not by field order, so its
     * position changes nothing in parsing.
     */
    @SerializedName("country")
    @Expose
    private Country country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromo_reward_id() {
        return promo_reward_id;
    }

    public void setPromo_reward_id(String promo_reward_id) {
        this.promo_reward_id = promo_reward_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpiry_at() {
        return expiry_at;
    }

    public void setExpiry_at(String expiry_at) {
        this.expiry_at = expiry_at;
    }

    public String getPromo_code_id() {
        return promo_code_id;
    }

    public void setPromo_code_id(String promo_code_id) {
        this.promo_code_id = promo_code_id;
    }

    public String getUsed_quantity() {
        return used_quantity;
    }

    public void setUsed_quantity(String used_quantity) {
        this.used_quantity = used_quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public PromoRewardInfo getPromoRewardInfo() {
        return promoRewardInfo;
    }

    public void setPromoRewardInfo(PromoRewardInfo promoRewardInfo) {
        this.promoRewardInfo = promoRewardInfo;
    }

    public PromoCodeInfo getPromoCodeInfo() {
        return promoCodeInfo;
    }

    public void setPromoCodeInfo(PromoCodeInfo promoCodeInfo) {
        this.promoCodeInfo = promoCodeInfo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    /**
     * Read from the "promo_code" key, separately from promo_code_id and the nested promoCodeInfo;
     * nothing here keeps these three in step.
     */
    @SerializedName("promo_code")
    @Expose
    private String promo_code;

}
