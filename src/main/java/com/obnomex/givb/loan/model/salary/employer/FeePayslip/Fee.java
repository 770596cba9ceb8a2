/*
 * A mutable bean that Gson fills from one fee entry. Each private field is bound to its snake_case
 * JSON key by @SerializedName, and @Expose keeps the field in use when Gson is built to skip
 * unannotated fields. Nothing is computed here: the getters return what was parsed or last set,
 * and any key absent from the input leaves its field null.
 */
package com.obnomex.givb.loan.model.salary.employer.FeePayslip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fee {

    /**
     * id is kept as text, so a numeric JSON id arrives in its string form; for example, 42 is read
     * as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The audit fields are typed Object, so Gson picks the Java type from the JSON value: a string
     * stays a String, a number becomes a Double, an object becomes a map, and null stays null.
     * Callers must check the type before casting.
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
    @SerializedName("created_by_name")
    @Expose
    private Object createdByName;
    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    /**
     * is_percentage is a Boolean wrapper, so it is null when the key is missing, and unboxing it
     * into a boolean then throws NullPointerException.
     */
    @SerializedName("is_percentage")
    @Expose
    private Boolean isPercentage;
    /**
     * transaction_fee is held as text, not as a number, so arithmetic needs a parse first. For
     * example, new BigDecimal(getTransactionFee()) throws on null or non-numeric text.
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
     * Nothing here ties original_transaction_fee or its currency code to transaction_fee; each is
     * stored exactly as parsed.
     */
    @SerializedName("original_transaction_fee")
    @Expose
    private String originalTransactionFee;
    @SerializedName("original_country_currency_code")
    @Expose
    private String originalCountryCurrencyCode;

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

    public Object getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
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

    public Boolean getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(Boolean isPercentage) {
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
