/*
 * Holds one remittance record as Gson maps it from a JSON receipt. Each field is bound by
 * reflection to the key named in its @SerializedName, and the nested sender, recipient, remittance
 * company and home collection objects are filled the same way. No method validates or converts:
 * every getter returns the stored value and every setter overwrites it. A key missing from the
 * JSON therefore leaves its field null.
 */
package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create the instance before
 * setting fields; every field starts as null, including the Boolean and Integer ones, because all
 * are reference types.
 */
public class Remittance {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Bound to the camel-case key remittanceID, unlike the snake_case keys around it; the JSON key
     * must match this spelling exactly or the field stays null.
     */
    @SerializedName("remittanceID")
    @Expose
    private String remittanceID;
    /**
     * The rate, both amounts and the fees are kept as the JSON string, so a value such as
     * "1250.50" keeps its exact text; any arithmetic needs an explicit parse by the caller.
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
     * Boxed Boolean rather than boolean, so a JSON null or an absent key gives null and unknown
     * can be told apart from false.
     */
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
     * Declared as Object, so Gson picks the Java type from the JSON value: a number such as 12
     * arrives as the Double 12.0, a string as String, an object as a map and null as null; callers
     * must check the type before casting.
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
    /**
     * Like the other Object fields further down (expiry time, approval details, reason, reference
     * number, partner system), its runtime type depends on the JSON value received.
     */
    @SerializedName("prelim_check_failed_reason")
    @Expose
    private Object prelimCheckFailedReason;
    /**
     * This key and in_transactionID two fields below are distinct JSON names, so both fields are
     * filled independently; Gson rejects a class in which two fields share one serialized name.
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
    @SerializedName("cashout_expiry_at")
    @Expose
    private Object cashoutExpiryAt;
    /**
     * Integer, so a JSON number like 30 is stored as 30, while a fractional value makes Gson throw
     * a JsonSyntaxException during parsing.
     */
    @SerializedName("cashout_expiry_period")
    @Expose
    private Integer cashoutExpiryPeriod;
    @SerializedName("fees_charged")
    @Expose
    private String feesCharged;
    @SerializedName("approval_required")
    @Expose
    private Boolean approvalRequired;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("approved_rejected_at")
    @Expose
    private Object approvedRejectedAt;
    @SerializedName("approved_rejected_by")
    @Expose
    private Object approvedRejectedBy;
    @SerializedName("approved_rejected_by_name")
    @Expose
    private Object approvedRejectedByName;
    @SerializedName("approve_reject_remark")
    @Expose
    private Object approveRejectRemark;
    @SerializedName("reason")
    @Expose
    private Object reason;
    /**
     * Held as a String, so leading zeros, as in 0042, are kept.
     */
    @SerializedName("pin_number")
    @Expose
    private String pinNumber;
    @SerializedName("reference_number")
    @Expose
    private Object referenceNumber;
    @SerializedName("partner_system")
    @Expose
    private Object partnerSystem;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    @SerializedName("is_international")
    @Expose
    private Boolean isInternational;

    /**
     * Each nested object is parsed recursively into its own type by the same rules and stays null
     * when its key is absent or null in the JSON.
     */
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("recipient")
    @Expose
    private Recipient recipient;
    @SerializedName("remittance_company")
    @Expose
    private RemittanceCompany remittanceCompany;
    @SerializedName("home_collection")
    @Expose
    private HomeCollection homeCollection;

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

    /**
     * Returns the boxed value unchanged; assigning it to a primitive boolean when it is null
     * throws NullPointerException through auto-unboxing.
     */
    public Boolean getIsFaceToFaceTrans() {
        return isFaceToFaceTrans;
    }

    public void setIsFaceToFaceTrans(Boolean isFaceToFaceTrans) {
        this.isFaceToFaceTrans = isFaceToFaceTrans;
    }
    public Boolean getIsFaceToFaceRecipient() {
        return isFaceToFaceRecipient;
    }

    public void setIsFaceToFaceRecipient(Boolean isFaceToFaceRecipient) {
        this.isFaceToFaceRecipient = isFaceToFaceRecipient;
    }
    public Boolean getIsHomeCollection() {
        return isHomeCollection;
    }

    public void setIsHomeCollection(Boolean isHomeCollection) {
        this.isHomeCollection = isHomeCollection;
    }
    /**
     * The result may be a Double, String, map or null, depending on the JSON value received.
     */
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
    public Object getCashoutExpiryAt() {
        return cashoutExpiryAt;
    }

    public void setCashoutExpiryAt(Object cashoutExpiryAt) {
        this.cashoutExpiryAt = cashoutExpiryAt;
    }
    /**
     * Assigning a null result to a primitive int throws NullPointerException through
     * auto-unboxing.
     */
    public Integer getCashoutExpiryPeriod() {
        return cashoutExpiryPeriod;
    }

    public void setCashoutExpiryPeriod(Integer cashoutExpiryPeriod) {
        this.cashoutExpiryPeriod = cashoutExpiryPeriod;
    }
    public String getFeesCharged() {
        return feesCharged;
    }

    public void setFeesCharged(String feesCharged) {
        this.feesCharged = feesCharged;
    }
    public Boolean getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(Boolean approvalRequired) {
        this.approvalRequired = approvalRequired;
    }
    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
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
    public Object getApprovedRejectedByName() {
        return approvedRejectedByName;
    }

    public void setApprovedRejectedByName(Object approvedRejectedByName) {
        this.approvedRejectedByName = approvedRejectedByName;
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
    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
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
    public Boolean getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(Boolean isInternational) {
        this.isInternational = isInternational;
    }
    /**
     * Returns the same Sender instance held here, so changes made through it are visible in this
     * object.
     */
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
    public RemittanceCompany getRemittanceCompany() {
        return remittanceCompany;
    }

    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

    public HomeCollection getHomeCollection() {
        return homeCollection;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setHomeCollection(HomeCollection homeCollection) {
        this.homeCollection = homeCollection;
    }
}
