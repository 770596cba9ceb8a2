/*
 * Holds one record from a JSON payload as plain fields that Gson fills by the snake_case keys
 * named in each @SerializedName, with a getter and setter per field and no logic of its own. Gson
 * creates it through the public no-argument constructor and then writes the fields directly, so
 * the accessors only matter to code that reads or builds the object afterwards. The six audit
 * fields are typed Object, so their runtime type depends on what the JSON carries.
 */
package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Item {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed Object, so Gson stores whatever the JSON holds here: a String for text, a Double for a
     * number, a map for a nested object, or null. Callers must check the type before casting, and
     * the same holds for the other audit fields below.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("created_by")
    @Expose
    private Object createdBy;
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("deleted_by")
    @Expose
    private Object deletedBy;
    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    /**
     * Primitive, so an absent key or an explicit JSON null both leave it false, and a reader
     * cannot tell "not sent" from false.
     */
    @SerializedName("is_percentage")
    @Expose
    private boolean isPercentage;
    /**
     * Kept as text and never parsed in this class, so callers convert it themselves and must
     * handle a null or malformed value.
     */
    @SerializedName("transaction_fee")
    @Expose
    private String transactionFee;
    @SerializedName("fee_type_id")
    @Expose
    private String feeTypeId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Like transactionFee, held as unparsed text, and read alongside the currency code field
     * below.
     */
    @SerializedName("original_transaction_fee")
    @Expose
    private String originalTransactionFee;
    @SerializedName("original_country_currency_code")
    @Expose
    private String originalCountryCurrencyCode;

    /**
     * No args constructor for use in serialization
     *
     */
    public Item() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    public void setCorporateServiceId(String corporateServiceId) {
        this.corporateServiceId = corporateServiceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public boolean isIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(boolean isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(String transactionFee) {
        this.transactionFee = transactionFee;
    }

    public String getFeeTypeId() {
        return feeTypeId;
    }

    public void setFeeTypeId(String feeTypeId) {
        this.feeTypeId = feeTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalTransactionFee() {
        return originalTransactionFee;
    }

    public void setOriginalTransactionFee(String originalTransactionFee) {
        this.originalTransactionFee = originalTransactionFee;
    }

    public String getOriginalCountryCurrencyCode() {
        return originalCountryCurrencyCode;
    }

    public void setOriginalCountryCurrencyCode(String originalCountryCurrencyCode) {
        this.originalCountryCurrencyCode = originalCountryCurrencyCode;
    }

}
