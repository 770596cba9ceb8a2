/*
 * Holds one entry of the remittance config payload as Gson reads it: from and to country-currency
 * codes, limits, a display rate, a provider id, the lists of cash-in and cash-out payment modes,
 * and three flags. Each field maps to a snake_case key through @SerializedName and is kept by
 * @Expose. The class only stores values and does no parsing or checks of its own. Cash-out modes
 * can point back to a Result through their parentInfo field, which is not part of the JSON.
 */
package com.obnomex.givb.loan.model.remittance_config_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    /**
     * The limits are strings, and Gson turns a JSON number such as 100 into "100". Callers must
     * parse them before comparing an amount, so a non-numeric value only fails at that point, not
     * while Gson reads the payload.
     */
    @SerializedName("min_limit")
    @Expose
    private String minLimit;
    @SerializedName("max_limit")
    @Expose
    private String maxLimit;
    /**
     * A double, so Gson accepts both integer and fractional JSON numbers here; the value is 0.0
     * when the key is absent.
     */
    @SerializedName("display_rate")
    @Expose
    private double displayRate;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    /**
     * Both payment-mode lists stay null when their keys are missing. A payload without the key
     * gives null, while an empty array gives an empty list, so callers must check for null before
     * looping.
     */
    @SerializedName("cash_in_payment_mode")
    @Expose
    private List<CashInPaymentMode> cashInPaymentMode = null;
    @SerializedName("cash_out_payment_mode")
    @Expose
    private List<CashOutPaymentMode> cashOutPaymentMode = null;
    /**
     * The three flags stay false when their keys are absent or null, so a missing key reads the
     * same as an explicit false.
     */
    @SerializedName("require_face_to_face_trans")
    @Expose
    private boolean requireFaceToFaceTrans;
    @SerializedName("require_face_to_face_recipient")
    @Expose
    private boolean requireFaceToFaceRecipient;
    @SerializedName("home_collection_enabled")
    @Expose
    private boolean homeCollectionEnabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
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

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(double displayRate) {
        this.displayRate = displayRate;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public List<CashInPaymentMode> getCashInPaymentMode() {
        return cashInPaymentMode;
    }

    public void setCashInPaymentMode(List<CashInPaymentMode> cashInPaymentMode) {
        this.cashInPaymentMode = cashInPaymentMode;
    }

    public List<CashOutPaymentMode> getCashOutPaymentMode() {
        return cashOutPaymentMode;
    }

    public void setCashOutPaymentMode(List<CashOutPaymentMode> cashOutPaymentMode) {
        this.cashOutPaymentMode = cashOutPaymentMode;
    }

    public boolean isRequireFaceToFaceTrans() {
        return requireFaceToFaceTrans;
    }

    public void setRequireFaceToFaceTrans(boolean requireFaceToFaceTrans) {
        this.requireFaceToFaceTrans = requireFaceToFaceTrans;
    }

    public boolean isRequireFaceToFaceRecipient() {
        return requireFaceToFaceRecipient;
    }

    public void setRequireFaceToFaceRecipient(boolean requireFaceToFaceRecipient) {
        this.requireFaceToFaceRecipient = requireFaceToFaceRecipient;
    }

    public boolean isHomeCollectionEnabled() {
        return homeCollectionEnabled;
    }

    public void setHomeCollectionEnabled(boolean homeCollectionEnabled) {
        this.homeCollectionEnabled = homeCollectionEnabled;
    }
}
