/*
 * Holds one bank-transfer status record decoded from JSON by Gson, with each field bound to a
 * snake_case or mixed-case key through @SerializedName. Gson fills the private fields by
 * reflection, and callers read them through the plain getters; the setters let code build or patch
 * a record by hand. No field is checked or converted after decoding, so a key missing from the
 * payload leaves its field null, and callers must test for null before use.
 */
package com.obnomex.givb.topup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankTransferStatusResult {
    /**
     * Every key string must match the payload exactly, including case. Renaming the Java field is
     * harmless, but changing the annotation value leaves the field null without any error.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Timestamps are kept as the raw text from the payload, so no date parsing or time zone
     * handling happens here; comparison or display formatting has to parse them first.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("updated_by")
    @Expose
    private String updatedBy;
    /**
     * Fields typed Object take whatever JSON value arrives. With Gson's default handling, JSON
     * null stays null, a string becomes String, a number becomes Double, an object becomes a map
     * and an array becomes a list, so callers must check the runtime type before casting.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("deleted_by")
    @Expose
    private Object deletedBy;
    @SerializedName("created_by_name")
    @Expose
    private Object createdByName;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("user_profile_id")
    @Expose
    private String userProfileId;
    @SerializedName("module_code")
    @Expose
    private String moduleCode;
    /**
     * transactionID and transaction_no further down are separate keys bound to separate fields;
     * the payload can fill one, both or neither, and nothing here keeps them in step.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("reference_id")
    @Expose
    private Object referenceId;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("option")
    @Expose
    private String option;
    /**
     * A String field rejects a JSON object or array, because Gson throws while reading it and the
     * decode of the whole record fails. Numbers and booleans are accepted and turned into their
     * text.
     */
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * status is free text with no allowed set of values enforced here, so code comparing it must
     * match the payload's exact spelling and case.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * amount is a String, so a numeric JSON value keeps its exact digits: Gson reads 12.50 as the
     * text "12.50", whereas an Object field would turn it into the Double 12.5. Arithmetic needs
     * an explicit parse, for example with BigDecimal, and an empty or non-numeric value would fail
     * at that parse, not during decoding.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("first_check_by")
    @Expose
    private Object firstCheckBy;
    @SerializedName("first_check_at")
    @Expose
    private Object firstCheckAt;
    @SerializedName("first_check_status")
    @Expose
    private String firstCheckStatus;
    @SerializedName("first_check_remarks")
    @Expose
    private Object firstCheckRemarks;
    @SerializedName("payment_mode_type_id")
    @Expose
    private String paymentModeTypeId;
    @SerializedName("payment_mode_type_code")
    @Expose
    private String paymentModeTypeCode;
    @SerializedName("payment_mode_type_name")
    @Expose
    private String paymentModeTypeName;
    @SerializedName("receipt_reference_image_url")
    @Expose
    private Object receiptReferenceImageUrl;
    /**
     * The key mixes snake_case with a capitalised accountID suffix, as do user_profile_accountID
     * and transactionID, so these keys cannot come from a naming policy alone and rely on the
     * explicit annotation.
     */
    @SerializedName("first_check_by_accountID")
    @Expose
    private Object firstCheckByAccountID;
    @SerializedName("first_check_by_name")
    @Expose
    private Object firstCheckByName;
    @SerializedName("transaction_type_desc")
    @Expose
    private Object transactionTypeDesc;
    @SerializedName("user_profile_accountID")
    @Expose
    private String userProfileAccountID;
    @SerializedName("user_profile_name")
    @Expose
    private String userProfileName;
    @SerializedName("user_profile_full_name")
    @Expose
    private String userProfileFullName;
    @SerializedName("user_profile_mobile_no")
    @Expose
    private String userProfileMobileNo;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("transfer_reference_no")
    @Expose
    private String transferReferenceNo;
    /**
     * dateOfTransfer is Object, unlike the String timestamps above, so it may arrive as a String,
     * a Double or null, and formatting it needs a type check first.
     */
    @SerializedName("date_of_transfer")
    @Expose
    private Object dateOfTransfer;
    @SerializedName("to_bank_name")
    @Expose
    private String toBankName;
    @SerializedName("transaction_no")
    @Expose
    private String transactionNo;

    /**
     * Each getter returns the stored reference itself, and each setter replaces it with no null or
     * format check, so a caller can leave a record in any state.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Object-typed getters such as this one hand back whatever Gson produced. Casting the result
     * straight to String throws ClassCastException when the payload sent a number.
     */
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public Object getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Object referenceId) {
        this.referenceId = referenceId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    /**
     * Returns the amount text unchanged. It is null when the key was absent or JSON null, so a
     * caller that parses it must handle that case first.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getFirstCheckBy() {
        return firstCheckBy;
    }

    public void setFirstCheckBy(Object firstCheckBy) {
        this.firstCheckBy = firstCheckBy;
    }

    public Object getFirstCheckAt() {
        return firstCheckAt;
    }

    public void setFirstCheckAt(Object firstCheckAt) {
        this.firstCheckAt = firstCheckAt;
    }

    public String getFirstCheckStatus() {
        return firstCheckStatus;
    }

    public void setFirstCheckStatus(String firstCheckStatus) {
        this.firstCheckStatus = firstCheckStatus;
    }

    public Object getFirstCheckRemarks() {
        return firstCheckRemarks;
    }

    public void setFirstCheckRemarks(Object firstCheckRemarks) {
        this.firstCheckRemarks = firstCheckRemarks;
    }

    public String getPaymentModeTypeId() {
        return paymentModeTypeId;
    }

    public void setPaymentModeTypeId(String paymentModeTypeId) {
        this.paymentModeTypeId = paymentModeTypeId;
    }

    public String getPaymentModeTypeCode() {
        return paymentModeTypeCode;
    }

    public void setPaymentModeTypeCode(String paymentModeTypeCode) {
        this.paymentModeTypeCode = paymentModeTypeCode;
    }

    public String getPaymentModeTypeName() {
        return paymentModeTypeName;
    }

    public void setPaymentModeTypeName(String paymentModeTypeName) {
        this.paymentModeTypeName = paymentModeTypeName;
    }

    public Object getReceiptReferenceImageUrl() {
        return receiptReferenceImageUrl;
    }

    public void setReceiptReferenceImageUrl(Object receiptReferenceImageUrl) {
        this.receiptReferenceImageUrl = receiptReferenceImageUrl;
    }

    public Object getFirstCheckByAccountID() {
        return firstCheckByAccountID;
    }

    public void setFirstCheckByAccountID(Object firstCheckByAccountID) {
        this.firstCheckByAccountID = firstCheckByAccountID;
    }

    public Object getFirstCheckByName() {
        return firstCheckByName;
    }

    public void setFirstCheckByName(Object firstCheckByName) {
        this.firstCheckByName = firstCheckByName;
    }

    public Object getTransactionTypeDesc() {
        return transactionTypeDesc;
    }

    public void setTransactionTypeDesc(Object transactionTypeDesc) {
        this.transactionTypeDesc = transactionTypeDesc;
    }

    public String getUserProfileAccountID() {
        return userProfileAccountID;
    }

    public void setUserProfileAccountID(String userProfileAccountID) {
        this.userProfileAccountID = userProfileAccountID;
    }

    public String getUserProfileName() {
        return userProfileName;
    }

    public void setUserProfileName(String userProfileName) {
        this.userProfileName = userProfileName;
    }

    public String getUserProfileFullName() {
        return userProfileFullName;
    }

    public void setUserProfileFullName(String userProfileFullName) {
        this.userProfileFullName = userProfileFullName;
    }

    public String getUserProfileMobileNo() {
        return userProfileMobileNo;
    }

    public void setUserProfileMobileNo(String userProfileMobileNo) {
        this.userProfileMobileNo = userProfileMobileNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTransferReferenceNo() {
        return transferReferenceNo;
    }

    public void setTransferReferenceNo(String transferReferenceNo) {
        this.transferReferenceNo = transferReferenceNo;
    }

    public Object getDateOfTransfer() {
        return dateOfTransfer;
    }

    public void setDateOfTransfer(Object dateOfTransfer) {
        this.dateOfTransfer = dateOfTransfer;
    }

    public String getToBankName() {
        return toBankName;
    }

    public void setToBankName(String toBankName) {
        this.toBankName = toBankName;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

}
