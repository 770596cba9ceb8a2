/*
 * Holds one remittance record as Gson maps it to and from JSON. Each field names its JSON key in
 * @SerializedName and carries @Expose, so it takes part in both directions even when Gson is built
 * to skip fields without that mark. There is no logic: getters and setters only read and write
 * fields, and nested data lives in Sender, Recipient, RemittanceCompany and HomeCollection. Fields
 * typed Object take whatever JSON type arrives, so callers must check the runtime type before use.
 */
package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.remittance.Receipt.HomeCollection;
import com.obnomex.givb.loan.model.remittance.Receipt.RemittanceCompany;

/**
 * Has only the implicit no-arg constructor, so Gson creates an empty instance and sets only the
 * keys present in the JSON. Every field is a reference type, so a key that is absent or sent as
 * null leaves its field null.
 */
public class Remittance {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Bound to the key remittanceID, separate from id above; Gson fills each only from its own
     * key, so one being set says nothing about the other.
     */
    @SerializedName("remittanceID")
    @Expose
    private String remittanceID;
    /**
     * The rate, both amounts and the fees below are kept as the strings sent in the JSON. Nothing
     * here checks their format, so any arithmetic means the caller must parse them first.
     */
    @SerializedName("display_rate")
    @Expose
    private String displayRate;
    @SerializedName("from_amount")
    @Expose
    private String fromAmount;
    @SerializedName("to_amount")
    @Expose
    private String toAmount;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * in_transaction_id here and in_transactionID below are distinct JSON keys bound to distinct
     * fields, and the out_ pair works the same way. A response may fill either one, both or
     * neither, so readers should not assume they match.
     */
    @SerializedName("in_transaction_id")
    @Expose
    private String inTransactionId;
    @SerializedName("out_transaction_id")
    @Expose
    private String outTransactionId;
    @SerializedName("in_transactionID")
    @Expose
    private String inTransactionID;
    @SerializedName("out_transactionID")
    @Expose
    private String outTransactionID;
    @SerializedName("in_transaction_status")
    @Expose
    private String inTransactionStatus;
    @SerializedName("out_transaction_status")
    @Expose
    private String outTransactionStatus;
    @SerializedName("fees_charged")
    @Expose
    private String feesCharged;
    @SerializedName("approval_required")
    @Expose
    private Boolean approvalRequired;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    /**
     * Declared as Object, so Gson's default mapping yields a String, Double, Boolean, List or Map
     * depending on the JSON value. A JSON number comes back as Double, not Integer or Long.
     */
    @SerializedName("approved_rejected_by")
    @Expose
    private Object approvedRejectedBy;
    @SerializedName("approve_reject_remark")
    @Expose
    private Object approveRejectRemark;
    @SerializedName("reason")
    @Expose
    private Object reason;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("recipient")
    @Expose
    private Recipient recipient;
    @SerializedName("is_face_to_face_trans")
    @Expose
    private Boolean isFaceToFaceTrans;
    @SerializedName("is_face_to_face_recipient")
    @Expose
    private Boolean isFaceToFaceRecipient;
    @SerializedName("is_home_collection")
    @Expose
    private Boolean isHomeCollection;
    /**
     * lat and lon are typed Object. A numeric value arrives as Double and a quoted value as
     * String, so code reading a coordinate must handle both.
     */
    @SerializedName("lat")
    @Expose
    private Object lat;
    @SerializedName("lon")
    @Expose
    private Object lon;
    @SerializedName("prelim_check_status")
    @Expose
    private String prelimCheckStatus;
    @SerializedName("prelim_check_failed_reason")
    @Expose
    private Object prelimCheckFailedReason;
    @SerializedName("cashout_expiry_at")
    @Expose
    private Object cashoutExpiryAt;
    /**
     * Integer rather than int, so an absent key gives null instead of 0. Gson rejects a fractional
     * value such as 1.5 here and fails the whole parse.
     */
    @SerializedName("cashout_expiry_period")
    @Expose
    private Integer cashoutExpiryPeriod;
    @SerializedName("approved_rejected_by_name")
    @Expose
    private Object approvedRejectedByName;
    @SerializedName("approved_rejected_at")
    @Expose
    private Object approvedRejectedAt;
    /**
     * Like the other Object fields, this keeps the raw JSON shape. A quoted value stays a String,
     * while an unquoted number becomes a Double and may print as 1234.0.
     */
    @SerializedName("pin_number")
    @Expose
    private Object pinNumber;
    @SerializedName("reference_number")
    @Expose
    private Object referenceNumber;
    @SerializedName("partner_system")
    @Expose
    private Object partnerSystem;
    @SerializedName("is_international")
    @Expose
    private Boolean isInternational;
    /**
     * Maps the nested remittance_company object into the Receipt.RemittanceCompany type imported
     * from the remittance package.
     */
    @SerializedName("remittance_company")
    @Expose
    private RemittanceCompany remittanceCompany;

    /**
     * Holds the nested home_collection object, which is separate from the isHomeCollection flag
     * above. Gson fills each from its own key, so the flag can be true while this object is null,
     * or the reverse.
     */
    @SerializedName("home_collection")
    @Expose
    private HomeCollection homeCollectionObj;

    /**
     * Returns the nested object, unlike getHomeCollection, which returns only the Boolean flag.
     */
    public HomeCollection getHomeCollectionObj() {
        return homeCollectionObj;
    }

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

    public String getRemittanceID() {
        return remittanceID;
    }

    public void setRemittanceID(String remittanceID) {
        this.remittanceID = remittanceID;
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

    public void setStatus(String status) {
        this.status = status;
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

    public String getFeesCharged() {
        return feesCharged;
    }

    public void setFeesCharged(String feesCharged) {
        this.feesCharged = feesCharged;
    }

    /**
     * Null when approval_required was absent or null.
     */
    public Boolean getApprovalRequired() {
        return approvalRequired;
    }

    /**
     * Takes a primitive, so the value is autoboxed and can never clear the field to null. The
     * Boolean overload further down can set null.
     */
    public void setApprovalRequired(boolean approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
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

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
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

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    /**
     * The getter drops the "is" prefix of the field. Gson binds fields directly, so these method
     * names do not affect the JSON keys.
     */
    public Boolean getFaceToFaceTrans() {
        return isFaceToFaceTrans;
    }

    public void setFaceToFaceTrans(Boolean isFaceToFaceTrans) {
        this.isFaceToFaceTrans = isFaceToFaceTrans;
    }

    public Boolean getFaceToFaceRecipient() {
        return isFaceToFaceRecipient;
    }

    public void setFaceToFaceRecipient(Boolean isFaceToFaceRecipient) {
        this.isFaceToFaceRecipient = isFaceToFaceRecipient;
    }

    /**
     * Returns the is_home_collection flag, not the HomeCollection object. Use getHomeCollectionObj
     * for the nested data.
     */
    public Boolean getHomeCollection() {
        return isHomeCollection;
    }

    /**
     * setHomeCollection is overloaded. This version sets the nested object, and the Boolean
     * version below sets the flag. A bare null argument matches both, so it needs a cast to choose
     * one.
     */
    public void setHomeCollection(HomeCollection homeCollectionObj) {
        this.homeCollectionObj = homeCollectionObj;
    }

    /**
     * Sets only the flag and leaves homeCollectionObj unchanged.
     */
    public void setHomeCollection(Boolean isHomeCollection) {
        this.isHomeCollection = isHomeCollection;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public Object getLon() {
        return lon;
    }

    public void setLon(Object lon) {
        this.lon = lon;
    }

    public String getPrelimCheckStatus() {
        return prelimCheckStatus;
    }

    public void setPrelimCheckStatus(String prelimCheckStatus) {
        this.prelimCheckStatus = prelimCheckStatus;
    }

    public Object getPrelimCheckFailedReason() {
        return prelimCheckFailedReason;
    }

    public void setPrelimCheckFailedReason(Object prelimCheckFailedReason) {
        this.prelimCheckFailedReason = prelimCheckFailedReason;
    }

    public Object getCashoutExpiryAt() {
        return cashoutExpiryAt;
    }

    public void setCashoutExpiryAt(Object cashoutExpiryAt) {
        this.cashoutExpiryAt = cashoutExpiryAt;
    }

    public Integer getCashoutExpiryPeriod() {
        return cashoutExpiryPeriod;
    }

    public void setCashoutExpiryPeriod(Integer cashoutExpiryPeriod) {
        this.cashoutExpiryPeriod = cashoutExpiryPeriod;
    }

    /**
     * Boxed overload of setApprovalRequired. Unlike the primitive version, it accepts null, which
     * restores the state where approval_required was not sent.
     */
    public void setApprovalRequired(Boolean approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public Object getApprovedRejectedByName() {
        return approvedRejectedByName;
    }

    public void setApprovedRejectedByName(Object approvedRejectedByName) {
        this.approvedRejectedByName = approvedRejectedByName;
    }

    public Object getApprovedRejectedAt() {
        return approvedRejectedAt;
    }

    public void setApprovedRejectedAt(Object approvedRejectedAt) {
        this.approvedRejectedAt = approvedRejectedAt;
    }

    public Object getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(Object pinNumber) {
        this.pinNumber = pinNumber;
    }

    public Object getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(Object referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Object getPartnerSystem() {
        return partnerSystem;
    }

    public void setPartnerSystem(Object partnerSystem) {
        this.partnerSystem = partnerSystem;
    }

    public Boolean getInternational() {
        return isInternational;
    }

    public void setInternational(Boolean isInternational) {
        this.isInternational = isInternational;
    }

    /**
     * Only a getter and setter; whatever RemittanceCompany instance Gson parsed is returned as is.
     */
    public RemittanceCompany getRemittanceCompany() {
        return remittanceCompany;
    }

    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

}
