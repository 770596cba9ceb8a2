/*
 * Holds one remittance status record as Gson reads it from JSON, with one field per JSON key named
 * in its @SerializedName annotation. @Expose marks every field for inclusion when Gson is built to
 * skip unannotated fields. Gson fills the fields reflectively and the plain getters and setters
 * read and replace them, so calls can come in any order. The class does no parsing, conversion or
 * validation, so amounts, timestamps and codes reach callers exactly as the JSON gave them. Fields
 * typed Object take whatever JSON value arrives.
 */
package com.obnomex.givb.loan.model.remittance.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson builds instances through the default no-argument one.
 * Every field starts as null and stays null when its key is absent from the JSON or holds JSON
 * null.
 */
public class Result {

    /**
     * Because the type is Object, Gson's object adapter picks the Java type from the JSON token. A
     * string becomes String, a number becomes Double, true or false becomes Boolean, a nested
     * object becomes a LinkedTreeMap and an array becomes an ArrayList, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("scheduled_by")
    @Expose
    private Object scheduledBy;
    @SerializedName("scheduled_by_name")
    @Expose
    private Object scheduledByName;
    @SerializedName("scheduled_by_accountID")
    @Expose
    private Object scheduledByAccountID;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the raw JSON text with no date parsing. Comparing two of these values only orders
     * them by time if the server's format sorts lexically.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Unlike createdAt this is typed Object, so a timestamp sent as a string arrives as String,
     * while a numeric epoch value would arrive as Double.
     */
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
    /**
     * Mapped to the key "in_transaction_id". The separate field inTransactionID maps
     * "in_transactionID", so the two are filled independently and either can be null while the
     * other is set.
     */
    @SerializedName("in_transaction_id")
    @Expose
    private String inTransactionId;
    @SerializedName("out_transaction_id")
    @Expose
    private String outTransactionId;
    @SerializedName("remittanceID")
    @Expose
    private String remittanceID;
    @SerializedName("sender_user_profile_id")
    @Expose
    private String senderUserProfileId;
    @SerializedName("recipient_id")
    @Expose
    private String recipientId;
    @SerializedName("remittance_configuration_id")
    @Expose
    private String remittanceConfigurationId;
    @SerializedName("in_exchange_rate_id")
    @Expose
    private String inExchangeRateId;
    @SerializedName("out_exchange_rate_id")
    @Expose
    private String outExchangeRateId;
    /**
     * Stored as text, so a rate such as "1.2345" keeps its exact digits. Callers that compute with
     * it must parse it themselves.
     */
    @SerializedName("display_rate")
    @Expose
    private String displayRate;
    /**
     * Amounts stay strings, so "100.50" keeps both decimal places and loses no precision to
     * floating point. A JSON number here is turned into its string form by Gson's string adapter,
     * for example 100.5 becomes "100.5".
     */
    @SerializedName("from_amount")
    @Expose
    private String fromAmount;
    @SerializedName("to_amount")
    @Expose
    private String toAmount;
    /**
     * Mapped to "status" and kept apart from remittanceStatus, inTransactionStatus,
     * outTransactionStatus and pendingStatus. Each of these reflects only its own JSON key.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("paid_at")
    @Expose
    private String paidAt;
    @SerializedName("payment_request_id")
    @Expose
    private String paymentRequestId;
    @SerializedName("collected_at")
    @Expose
    private String collectedAt;
    @SerializedName("collection_request_id")
    @Expose
    private String collectionRequestId;
    /**
     * Typed String, so a JSON boolean true is read by Gson's string adapter as the text "true".
     * Callers testing it must compare strings rather than unbox a Boolean.
     */
    @SerializedName("approval_required")
    @Expose
    private String approvalRequired;
    /**
     * Typed Object like the other approval fields below it. A null approval status is therefore
     * indistinguishable from an absent key.
     */
    @SerializedName("approval_status")
    @Expose
    private Object approvalStatus;
    @SerializedName("approved_rejected_at")
    @Expose
    private Object approvedRejectedAt;
    @SerializedName("approved_rejected_by")
    @Expose
    private Object approvedRejectedBy;
    @SerializedName("approve_reject_remark")
    @Expose
    private Object approveRejectRemark;
    @SerializedName("in_country_currency_code")
    @Expose
    private String inCountryCurrencyCode;
    @SerializedName("out_country_currency_code")
    @Expose
    private String outCountryCurrencyCode;
    @SerializedName("from_currency_code")
    @Expose
    private String fromCurrencyCode;
    @SerializedName("to_currency_code")
    @Expose
    private String toCurrencyCode;
    @SerializedName("from_country_code")
    @Expose
    private String fromCountryCode;
    @SerializedName("to_country_code")
    @Expose
    private String toCountryCode;
    @SerializedName("in_transaction_type")
    @Expose
    private Object inTransactionType;
    @SerializedName("out_transaction_type")
    @Expose
    private Object outTransactionType;
    @SerializedName("from_country_name")
    @Expose
    private Object fromCountryName;
    @SerializedName("to_country_name")
    @Expose
    private Object toCountryName;
    @SerializedName("relationship_to_sender")
    @Expose
    private Object relationshipToSender;
    @SerializedName("sender_user_name")
    @Expose
    private String senderUserName;
    @SerializedName("recipient_user_name")
    @Expose
    private String recipientUserName;
    @SerializedName("recipient_user_profile_id")
    @Expose
    private Object recipientUserProfileId;
    @SerializedName("source_of_funds")
    @Expose
    private Object sourceOfFunds;
    /**
     * If the JSON holds a nested object here, callers receive a LinkedTreeMap of the raw keys and
     * values, not a typed bank model.
     */
    @SerializedName("bank_info")
    @Expose
    private Object bankInfo;
    @SerializedName("collection_mode")
    @Expose
    private String collectionMode;
    /**
     * A numeric fee arrives as Double through the Object mapping. For example, JSON 2.5 yields
     * Double 2.5, and an integer such as 3 also yields Double 3.0.
     */
    @SerializedName("fees_charged")
    @Expose
    private Object feesCharged;
    /**
     * A boxed Boolean, so it is null when the key is missing. Unboxing it into a boolean without a
     * null check throws NullPointerException.
     */
    @SerializedName("user_as_recipient")
    @Expose
    private Boolean userAsRecipient;

    /**
     * The field read here is declared after this method, which Java allows. Gson maps fields by
     * annotation, not by where they are declared.
     */
    public String getPendingStatus() {
        return pendingStatus;
    }

    public void setPendingStatus(String pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    /**
     * Mapped to "pending_status", a key separate from "status" and "remittance_status". All three
     * can carry different values in the same response.
     */
    @SerializedName("pending_status")
    @Expose
    private String pendingStatus;

    /**
     * Mapped to "transactionID". The field transactionId below maps "transaction_id", so the two
     * hold separate values.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    @SerializedName("in_transactionID")
    @Expose
    private String inTransactionID;

    @SerializedName("out_transactionID")
    @Expose
    private String outTransactionID;

    /**
     * Filled only from "remittance_status". Nothing here derives it from the in and out
     * transaction statuses.
     */
    @SerializedName("remittance_status")
    @Expose
    private String remittanceStatus;

    @SerializedName("in_transaction_status")
    @Expose
    private String inTransactionStatus;

    @SerializedName("out_transaction_status")
    @Expose
    private String outTransactionStatus;

    /**
     * Free text taken as sent. It is null when the response carries no reason.
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    /**
     * Reached through getTransaction_id and setTransaction_id rather than a getTransactionId pair.
     * That keeps its accessors distinct from those of transactionID.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    /**
     * Typed String, so Gson accepts a string, number or boolean here. A JSON object or array under
     * this key makes Gson throw JsonSyntaxException and fails parsing of the whole document.
     */
    @SerializedName("collection_info")
    @Expose
    private String collectionInfo;

    /**
     * Stored as raw text, so any expiry check must parse it first. This class never compares it
     * with the current time.
     */
    @SerializedName("in_transaction_expired_at")
    @Expose
    private String in_transaction_expired_at;

    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;

    /**
     * Gson's Boolean adapter reads a JSON boolean directly and parses a JSON string with
     * Boolean.parseBoolean. Any string other than "true", ignoring case, therefore becomes false,
     * and a missing key leaves null.
     */
    @SerializedName("is_home_collection")
    @Expose
    private Boolean is_home_collection;

    @SerializedName("is_face_to_face_trans")
    @Expose
    private Boolean is_face_to_face_trans;

    @SerializedName("is_face_to_face_recipient")
    @Expose
    private Boolean is_face_to_face_recipient;

    /**
     * Unlike the boolean flags declared just before it, this one is a String. A JSON true arrives
     * as "true" and must be compared as text.
     */
    @SerializedName("is_nff")
    @Expose
    private String is_nff;

    public Object getScheduledBy() {
        return scheduledBy;
    }

    public void setScheduledBy(Object scheduledBy) {
        this.scheduledBy = scheduledBy;
    }

    public Object getScheduledByName() {
        return scheduledByName;
    }

    public void setScheduledByName(Object scheduledByName) {
        this.scheduledByName = scheduledByName;
    }

    public Object getScheduledByAccountID() {
        return scheduledByAccountID;
    }

    public void setScheduledByAccountID(Object scheduledByAccountID) {
        this.scheduledByAccountID = scheduledByAccountID;
    }

    /**
     * Returns the value mapped from "scheduled_at", whose field is declared after this getter and
     * the setter that follows.
     */
    public Object getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(Object scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    /**
     * Object-typed, so a scheduled time sent as a string arrives as String and one sent as a
     * number arrives as Double.
     */
    @SerializedName("scheduled_at")
    @Expose
    private Object scheduledAt;

    /**
     * Returns the record's id exactly as the JSON gave it, or null when the key was absent.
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

    public String getInTransactionId() {
        return inTransactionId;
    }

    public void setInTransactionId(String inTransactionId) {
        this.inTransactionId = inTransactionId;
    }

    public String getOutTransactionId() {
        return outTransactionId;
    }

    public void setOutTransactionId(String outTransactionId) {
        this.outTransactionId = outTransactionId;
    }

    public String getRemittanceID() {
        return remittanceID;
    }

    public void setRemittanceID(String remittanceID) {
        this.remittanceID = remittanceID;
    }

    public String getSenderUserProfileId() {
        return senderUserProfileId;
    }

    public void setSenderUserProfileId(String senderUserProfileId) {
        this.senderUserProfileId = senderUserProfileId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRemittanceConfigurationId() {
        return remittanceConfigurationId;
    }

    public void setRemittanceConfigurationId(String remittanceConfigurationId) {
        this.remittanceConfigurationId = remittanceConfigurationId;
    }

    public String getInExchangeRateId() {
        return inExchangeRateId;
    }

    public void setInExchangeRateId(String inExchangeRateId) {
        this.inExchangeRateId = inExchangeRateId;
    }

    public String getOutExchangeRateId() {
        return outExchangeRateId;
    }

    public void setOutExchangeRateId(String outExchangeRateId) {
        this.outExchangeRateId = outExchangeRateId;
    }

    public String getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(String displayRate) {
        this.displayRate = displayRate;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    /**
     * Stores the text as given with no numeric check, so a non-numeric string or null is kept
     * unchanged.
     */
    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces only this field. The other status fields are left untouched, so they can disagree
     * after the call.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public String getCollectedAt() {
        return collectedAt;
    }

    public void setCollectedAt(String collectedAt) {
        this.collectedAt = collectedAt;
    }

    public String getCollectionRequestId() {
        return collectionRequestId;
    }

    public void setCollectionRequestId(String collectionRequestId) {
        this.collectionRequestId = collectionRequestId;
    }

    public String getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(String approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public Object getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Accepts any object, including a String, Boolean or Map. Later readers must cast according to
     * what was stored.
     */
    public void setApprovalStatus(Object approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Object getApprovedRejectedAt() {
        return approvedRejectedAt;
    }

    public void setApprovedRejectedAt(Object approvedRejectedAt) {
        this.approvedRejectedAt = approvedRejectedAt;
    }

    public Object getApprovedRejectedBy() {
        return approvedRejectedBy;
    }

    public void setApprovedRejectedBy(Object approvedRejectedBy) {
        this.approvedRejectedBy = approvedRejectedBy;
    }

    public Object getApproveRejectRemark() {
        return approveRejectRemark;
    }

    public void setApproveRejectRemark(Object approveRejectRemark) {
        this.approveRejectRemark = approveRejectRemark;
    }

    public String getInCountryCurrencyCode() {
        return inCountryCurrencyCode;
    }

    public void setInCountryCurrencyCode(String inCountryCurrencyCode) {
        this.inCountryCurrencyCode = inCountryCurrencyCode;
    }

    public String getOutCountryCurrencyCode() {
        return outCountryCurrencyCode;
    }

    public void setOutCountryCurrencyCode(String outCountryCurrencyCode) {
        this.outCountryCurrencyCode = outCountryCurrencyCode;
    }

    public String getFromCurrencyCode() {
        return fromCurrencyCode;
    }

    public void setFromCurrencyCode(String fromCurrencyCode) {
        this.fromCurrencyCode = fromCurrencyCode;
    }

    public String getToCurrencyCode() {
        return toCurrencyCode;
    }

    public void setToCurrencyCode(String toCurrencyCode) {
        this.toCurrencyCode = toCurrencyCode;
    }

    public String getFromCountryCode() {
        return fromCountryCode;
    }

    public void setFromCountryCode(String fromCountryCode) {
        this.fromCountryCode = fromCountryCode;
    }

    public String getToCountryCode() {
        return toCountryCode;
    }

    public void setToCountryCode(String toCountryCode) {
        this.toCountryCode = toCountryCode;
    }

    public Object getInTransactionType() {
        return inTransactionType;
    }

    public void setInTransactionType(Object inTransactionType) {
        this.inTransactionType = inTransactionType;
    }

    public Object getOutTransactionType() {
        return outTransactionType;
    }

    public void setOutTransactionType(Object outTransactionType) {
        this.outTransactionType = outTransactionType;
    }

    public Object getFromCountryName() {
        return fromCountryName;
    }

    public void setFromCountryName(Object fromCountryName) {
        this.fromCountryName = fromCountryName;
    }

    public Object getToCountryName() {
        return toCountryName;
    }

    public void setToCountryName(Object toCountryName) {
        this.toCountryName = toCountryName;
    }

    public Object getRelationshipToSender() {
        return relationshipToSender;
    }

    public void setRelationshipToSender(Object relationshipToSender) {
        this.relationshipToSender = relationshipToSender;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }

    public Object getRecipientUserProfileId() {
        return recipientUserProfileId;
    }

    public void setRecipientUserProfileId(Object recipientUserProfileId) {
        this.recipientUserProfileId = recipientUserProfileId;
    }

    public Object getSourceOfFunds() {
        return sourceOfFunds;
    }

    public void setSourceOfFunds(Object sourceOfFunds) {
        this.sourceOfFunds = sourceOfFunds;
    }

    public Object getBankInfo() {
        return bankInfo;
    }

    /**
     * Stores the reference itself. Changes made to a Map passed in remain visible through
     * getBankInfo.
     */
    public void setBankInfo(Object bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getCollectionMode() {
        return collectionMode;
    }

    public void setCollectionMode(String collectionMode) {
        this.collectionMode = collectionMode;
    }

    public Object getFeesCharged() {
        return feesCharged;
    }

    public void setFeesCharged(Object feesCharged) {
        this.feesCharged = feesCharged;
    }

    public Boolean getUserAsRecipient() {
        return userAsRecipient;
    }

    /**
     * Passing null clears the flag back to the same state as an absent JSON key.
     */
    public void setUserAsRecipient(Boolean userAsRecipient) {
        this.userAsRecipient = userAsRecipient;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getInTransactionID() {
        return inTransactionID;
    }

    public void setInTransactionID(String inTransactionID) {
        this.inTransactionID = inTransactionID;
    }

    public String getOutTransactionID() {
        return outTransactionID;
    }

    public void setOutTransactionID(String outTransactionID) {
        this.outTransactionID = outTransactionID;
    }

    public String getRemittanceStatus() {
        return remittanceStatus;
    }

    public void setRemittanceStatus(String remittanceStatus) {
        this.remittanceStatus = remittanceStatus;
    }

    public String getInTransactionStatus() {
        return inTransactionStatus;
    }

    public void setInTransactionStatus(String inTransactionStatus) {
        this.inTransactionStatus = inTransactionStatus;
    }

    public String getOutTransactionStatus() {
        return outTransactionStatus;
    }

    public void setOutTransactionStatus(String outTransactionStatus) {
        this.outTransactionStatus = outTransactionStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Reads transactionId, the "transaction_id" value, not transactionID.
     */
    public String getTransaction_id() {
        return transactionId;
    }

    /**
     * Writes only transactionId. A value set here never appears through getTransactionID.
     */
    public void setTransaction_id(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(String collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public String getIn_transaction_expired_at() {
        return in_transaction_expired_at;
    }

    public void setIn_transaction_expired_at(String in_transaction_expired_at) {
        this.in_transaction_expired_at = in_transaction_expired_at;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    /**
     * May return null. Callers that need a primitive boolean should test with Boolean.TRUE.equals
     * rather than unbox directly.
     */
    public Boolean getIs_home_collection() {
        return is_home_collection;
    }

    public void setIs_home_collection(Boolean is_home_collection) {
        this.is_home_collection = is_home_collection;
    }

    /**
     * Returns the boxed value as parsed, or null when the flag was absent.
     */
    public Boolean getIs_face_to_face_trans() {
        return is_face_to_face_trans;
    }

    public void setIs_face_to_face_trans(Boolean is_face_to_face_trans) {
        this.is_face_to_face_trans = is_face_to_face_trans;
    }

    public Boolean getIs_face_to_face_recipient() {
        return is_face_to_face_recipient;
    }

    public void setIs_face_to_face_recipient(Boolean is_face_to_face_recipient) {
        this.is_face_to_face_recipient = is_face_to_face_recipient;
    }

    /**
     * Returns the string form of "is_nff", for example "true", "1" or null, depending on what the
     * JSON held.
     */
    public String getIs_nff() {
        return is_nff;
    }

    /**
     * Stores any string unchecked. Nothing here restricts the value to true or false text.
     */
    public void setIs_nff(String is_nff) {
        this.is_nff = is_nff;
    }
}
