/*
 * Models one local remittance detail as Gson reads it. It holds status and approval fields,
 * sending and receiving amounts with currency codes, identifiers for the in and out transactions,
 * and nested sender, recipient, remittance company and home collection objects. Each field is
 * filled from the key in its SerializedName annotation, and each accessor reads or writes one
 * field with no checks or derived values. Wrapper types such as Boolean and Integer stay null when
 * a key is missing, and Object fields hold whatever JSON shape arrives. Two setter names are
 * overloaded, so the argument's static type decides which field changes.
 */
package com.obnomex.givb.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.model.remittance.Receipt.HomeCollection;
import com.obnomex.givb.model.remittance.Receipt.RemittanceCompany;

public class Remittance {

    /**
     * Kept as raw text; nothing here checks it against a set of known values.
     */
    @SerializedName("prelim_check_status")
    @Expose
    private String prelimCheckStatus;
    /**
     * Object, so a JSON string arrives as a String, a number as a Double, an object as a map, and
     * null as null. Cast only after an instanceof check.
     */
    @SerializedName("prelim_check_failed_reason")
    @Expose
    private Object prelimCheckFailedReason;
    @SerializedName("recipient")
    @Expose
    private Recipient recipient;
    /**
     * lon and lat are Object, so a numeric coordinate arrives as a Double and a quoted one as a
     * String. Callers converting them to a number must handle both.
     */
    @SerializedName("lon")
    @Expose
    private Object lon;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * cashoutExpiryAt is untyped, while cashoutExpiryPeriod below is an Integer. The two are
     * stored independently, and nothing here derives one from the other.
     */
    @SerializedName("cashout_expiry_at")
    @Expose
    private Object cashoutExpiryAt;
    /**
     * Integer rather than int, so a missing key gives null. Gson reads this with an exact integer
     * parse, so a fractional JSON number such as 2.5 makes parsing fail instead of rounding.
     */
    @SerializedName("cashout_expiry_period")
    @Expose
    private Integer cashoutExpiryPeriod;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * RemittanceCompany, like HomeCollection, is imported from the Receipt package, so any change
     * to those classes changes how these nested keys are read.
     */
    @SerializedName("remittance_company")
    @Expose
    private RemittanceCompany remittanceCompany;
    /**
     * Amounts are Strings, so the text is kept exactly as sent, for example "100.50" stays
     * "100.50". Callers must parse it before doing arithmetic.
     */
    @SerializedName("to_amount")
    @Expose
    private String toAmount;
    /**
     * Text like toAmount; parse it before combining it with an amount.
     */
    @SerializedName("fees_charged")
    @Expose
    private String feesCharged;
    /**
     * Boolean wrapper with three states: true, false, or null when approval_required is missing.
     */
    @SerializedName("approval_required")
    @Expose
    private Boolean approvalRequired;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    /**
     * The approved/rejected fields are all Object, so a timestamp or a user id keeps whatever JSON
     * type it arrived as.
     */
    @SerializedName("approved_rejected_by")
    @Expose
    private Object approvedRejectedBy;
    @SerializedName("approved_rejected_at")
    @Expose
    private Object approvedRejectedAt;
    @SerializedName("approve_reject_remark")
    @Expose
    private Object approveRejectRemark;
    @SerializedName("approved_rejected_by_name")
    @Expose
    private Object approvedRejectedByName;
    @SerializedName("partner_system")
    @Expose
    private Object partnerSystem;
    @SerializedName("reference_number")
    @Expose
    private Object referenceNumber;
    /**
     * inTransactionId and inTransactionID below are separate fields mapped from the distinct keys
     * in_transaction_id and in_transactionID. Gson fills each only from its own key, so one can be
     * set while the other stays null.
     */
    @SerializedName("in_transaction_id")
    @Expose
    private String inTransactionId;
    /**
     * Read through getHomeCollection and written through the Boolean overload of
     * setHomeCollection.
     */
    @SerializedName("is_home_collection")
    @Expose
    private Boolean isHomeCollection;
    @SerializedName("in_transactionID")
    @Expose
    private String inTransactionID;
    /**
     * Untyped, so a numeric pin arrives as a Double: 1234 reads back as 1234.0, and leading zeros
     * survive only when the JSON sends the pin as a string.
     */
    @SerializedName("pin_number")
    @Expose
    private Object pinNumber;
    @SerializedName("out_transaction_status")
    @Expose
    private String outTransactionStatus;
    @SerializedName("is_face_to_face_recipient")
    @Expose
    private Boolean isFaceToFaceRecipient;
    @SerializedName("from_amount")
    @Expose
    private String fromAmount;
    /**
     * Text as sent; no code here relates it to fromAmount or toAmount.
     */
    @SerializedName("display_rate")
    @Expose
    private String displayRate;
    /**
     * The raw timestamp string; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("is_international")
    @Expose
    private Boolean isInternational;
    @SerializedName("to_country_currency_code")
    @Expose
    private String toCountryCurrencyCode;
    /**
     * A second identifier beside id, filled from its own key; the two are neither compared nor
     * kept in step here.
     */
    @SerializedName("remittanceID")
    @Expose
    private String remittanceID;
    /**
     * outTransactionId and outTransactionID follow the same split as the inbound pair: two keys,
     * two fields.
     */
    @SerializedName("out_transaction_id")
    @Expose
    private String outTransactionId;
    @SerializedName("from_country_currency_code")
    @Expose
    private String fromCountryCurrencyCode;
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("reason")
    @Expose
    private Object reason;
    @SerializedName("in_transaction_status")
    @Expose
    private String inTransactionStatus;
    @SerializedName("out_transactionID")
    @Expose
    private String outTransactionID;
    @SerializedName("is_face_to_face_trans")
    @Expose
    private Boolean isFaceToFaceTrans;
    /**
     * Nested object from home_collection, separate from the isHomeCollection flag; a true flag
     * does not make this non-null.
     */
    @SerializedName("home_collection")
    @Expose
    private HomeCollection homeCollectionObj;
    @SerializedName("lat")
    @Expose
    private Object lat;

    /**
     * 
     * @return
     *     The prelimCheckStatus
     */
    public String getPrelimCheckStatus() {
        return prelimCheckStatus;
    }

    /**
     * 
     * @param prelimCheckStatus
     *     The prelim_check_status
     */
    public void setPrelimCheckStatus(String prelimCheckStatus) {
        this.prelimCheckStatus = prelimCheckStatus;
    }

    /**
     * 
     * @return
     *     The prelimCheckFailedReason
     */
    public Object getPrelimCheckFailedReason() {
        return prelimCheckFailedReason;
    }

    /**
     * 
     * @param prelimCheckFailedReason
     *     The prelim_check_failed_reason
     */
    public void setPrelimCheckFailedReason(Object prelimCheckFailedReason) {
        this.prelimCheckFailedReason = prelimCheckFailedReason;
    }

    /**
     * 
     * @return
     *     The recipient
     */
    public Recipient getRecipient() {
        // Returns the nested Recipient itself, so setter calls on it change this remittance's
        // data.
        return recipient;
    }

    /**
     * 
     * @param recipient
     *     The recipient
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    /**
     * 
     * @return
     *     The lon
     */
    public Object getLon() {
        return lon;
    }

    /**
     * 
     * @param lon
     *     The lon
     */
    public void setLon(Object lon) {
        this.lon = lon;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The cashoutExpiryAt
     */
    public Object getCashoutExpiryAt() {
        return cashoutExpiryAt;
    }

    /**
     * 
     * @param cashoutExpiryAt
     *     The cashout_expiry_at
     */
    public void setCashoutExpiryAt(Object cashoutExpiryAt) {
        this.cashoutExpiryAt = cashoutExpiryAt;
    }

    /**
     * 
     * @return
     *     The cashoutExpiryPeriod
     */
    public Integer getCashoutExpiryPeriod() {
        return cashoutExpiryPeriod;
    }

    /**
     * 
     * @param cashoutExpiryPeriod
     *     The cashout_expiry_period
     */
    public void setCashoutExpiryPeriod(Integer cashoutExpiryPeriod) {
        this.cashoutExpiryPeriod = cashoutExpiryPeriod;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The remittanceCompany
     */
    public RemittanceCompany getRemittanceCompany() {
        return remittanceCompany;
    }

    /**
     * 
     * @param remittanceCompany
     *     The remittance_company
     */
    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

    /**
     * 
     * @return
     *     The toAmount
     */
    public String getToAmount() {
        return toAmount;
    }

    /**
     * 
     * @param toAmount
     *     The to_amount
     */
    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    /**
     * 
     * @return
     *     The feesCharged
     */
    public String getFeesCharged() {
        return feesCharged;
    }

    /**
     * 
     * @param feesCharged
     *     The fees_charged
     */
    public void setFeesCharged(String feesCharged) {
        this.feesCharged = feesCharged;
    }

    /**
     * 
     * @return
     *     The approvalRequired
     */
    public Boolean getApprovalRequired() {
        // Null when approval_required was absent or null.
        return approvalRequired;
    }

    /**
     * 
     * @param approvalRequired
     *     The approval_required
     */
    public void setApprovalRequired(boolean approvalRequired) {
        // The primitive overload boxes its argument, so it can only store true or false. A literal
        // null argument selects the Boolean overload below instead.
        this.approvalRequired = approvalRequired;
    }

    /**
     * 
     * @param approvalRequired
     *     The approval_required
     */
    public void setApprovalRequired(Boolean approvalRequired) {
        // Accepts null, which puts the field back to the unset state a missing key would leave.
        this.approvalRequired = approvalRequired;
    }

    /**
     * 
     * @return
     *     The approvalStatus
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * 
     * @param approvalStatus
     *     The approval_status
     */
    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * 
     * @return
     *     The approvedRejectedBy
     */
    public Object getApprovedRejectedBy() {
        return approvedRejectedBy;
    }

    /**
     * 
     * @param approvedRejectedBy
     *     The approved_rejected_by
     */
    public void setApprovedRejectedBy(Object approvedRejectedBy) {
        this.approvedRejectedBy = approvedRejectedBy;
    }

    /**
     * 
     * @return
     *     The approvedRejectedAt
     */
    public Object getApprovedRejectedAt() {
        return approvedRejectedAt;
    }

    /**
     * 
     * @param approvedRejectedAt
     *     The approved_rejected_at
     */
    public void setApprovedRejectedAt(Object approvedRejectedAt) {
        this.approvedRejectedAt = approvedRejectedAt;
    }

    /**
     * 
     * @return
     *     The approveRejectRemark
     */
    public Object getApproveRejectRemark() {
        return approveRejectRemark;
    }

    /**
     * 
     * @param approveRejectRemark
     *     The approve_reject_remark
     */
    public void setApproveRejectRemark(Object approveRejectRemark) {
        this.approveRejectRemark = approveRejectRemark;
    }

    /**
     * 
     * @return
     *     The approvedRejectedByName
     */
    public Object getApprovedRejectedByName() {
        return approvedRejectedByName;
    }

    /**
     * 
     * @param approvedRejectedByName
     *     The approved_rejected_by_name
     */
    public void setApprovedRejectedByName(Object approvedRejectedByName) {
        this.approvedRejectedByName = approvedRejectedByName;
    }

    /**
     * 
     * @return
     *     The partnerSystem
     */
    public Object getPartnerSystem() {
        return partnerSystem;
    }

    /**
     * 
     * @param partnerSystem
     *     The partner_system
     */
    public void setPartnerSystem(Object partnerSystem) {
        this.partnerSystem = partnerSystem;
    }

    /**
     * 
     * @return
     *     The referenceNumber
     */
    public Object getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * 
     * @param referenceNumber
     *     The reference_number
     */
    public void setReferenceNumber(Object referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * 
     * @return
     *     The inTransactionId
     */
    public String getInTransactionId() {
        return inTransactionId;
    }

    /**
     * 
     * @param inTransactionId
     *     The in_transaction_id
     */
    public void setInTransactionId(String inTransactionId) {
        this.inTransactionId = inTransactionId;
    }

    /**
     * 
     * @return
     *     The isHomeCollection
     */
    public Boolean getHomeCollection() {
        // Returns the is_home_collection flag, not the home_collection object;
        // getHomeCollectionObj returns the object.
        return isHomeCollection;
    }

    /**
     * 
     * @param isHomeCollection
     *     The is_home_collection
     */
    public void setHomeCollection(Boolean isHomeCollection) {
        // Shares its name with the HomeCollection setter further down. A bare null argument
        // matches both overloads and does not compile, so cast it, as in
        // setHomeCollection((Boolean) null).
        this.isHomeCollection = isHomeCollection;
    }

    /**
     * 
     * @return
     *     The inTransactionID
     */
    public String getInTransactionID() {
        return inTransactionID;
    }

    /**
     * 
     * @param inTransactionID
     *     The in_transactionID
     */
    public void setInTransactionID(String inTransactionID) {
        this.inTransactionID = inTransactionID;
    }

    /**
     * 
     * @return
     *     The pinNumber
     */
    public Object getPinNumber() {
        return pinNumber;
    }

    /**
     * 
     * @param pinNumber
     *     The pin_number
     */
    public void setPinNumber(Object pinNumber) {
        this.pinNumber = pinNumber;
    }

    /**
     * 
     * @return
     *     The outTransactionStatus
     */
    public String getOutTransactionStatus() {
        return outTransactionStatus;
    }

    /**
     * 
     * @param outTransactionStatus
     *     The out_transaction_status
     */
    public void setOutTransactionStatus(String outTransactionStatus) {
        this.outTransactionStatus = outTransactionStatus;
    }

    /**
     * 
     * @return
     *     The isFaceToFaceRecipient
     */
    public Boolean getFaceToFaceRecipient() {
        // Null when is_face_to_face_recipient is missing; unboxing that null into a boolean throws
        // NullPointerException.
        return isFaceToFaceRecipient;
    }

    /**
     * 
     * @param isFaceToFaceRecipient
     *     The is_face_to_face_recipient
     */
    public void setFaceToFaceRecipient(Boolean isFaceToFaceRecipient) {
        this.isFaceToFaceRecipient = isFaceToFaceRecipient;
    }

    /**
     * 
     * @return
     *     The fromAmount
     */
    public String getFromAmount() {
        return fromAmount;
    }

    /**
     * 
     * @param fromAmount
     *     The from_amount
     */
    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    /**
     * 
     * @return
     *     The displayRate
     */
    public String getDisplayRate() {
        return displayRate;
    }

    /**
     * 
     * @param displayRate
     *     The display_rate
     */
    public void setDisplayRate(String displayRate) {
        this.displayRate = displayRate;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The isInternational
     */
    public Boolean getInternational() {
        // Same unboxing rule as the other Boolean getters: test for null before using it as a
        // condition.
        return isInternational;
    }

    /**
     * 
     * @param isInternational
     *     The is_international
     */
    public void setInternational(Boolean isInternational) {
        this.isInternational = isInternational;
    }

    /**
     * 
     * @return
     *     The toCountryCurrencyCode
     */
    public String getToCountryCurrencyCode() {
        return toCountryCurrencyCode;
    }

    /**
     * 
     * @param toCountryCurrencyCode
     *     The to_country_currency_code
     */
    public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
        this.toCountryCurrencyCode = toCountryCurrencyCode;
    }

    /**
     * 
     * @return
     *     The remittanceID
     */
    public String getRemittanceID() {
        // Returns remittanceID, which is independent of getId.
        return remittanceID;
    }

    /**
     * 
     * @param remittanceID
     *     The remittanceID
     */
    public void setRemittanceID(String remittanceID) {
        this.remittanceID = remittanceID;
    }

    /**
     * 
     * @return
     *     The outTransactionId
     */
    public String getOutTransactionId() {
        return outTransactionId;
    }

    /**
     * 
     * @param outTransactionId
     *     The out_transaction_id
     */
    public void setOutTransactionId(String outTransactionId) {
        this.outTransactionId = outTransactionId;
    }

    /**
     * 
     * @return
     *     The fromCountryCurrencyCode
     */
    public String getFromCountryCurrencyCode() {
        return fromCountryCurrencyCode;
    }

    /**
     * 
     * @param fromCountryCurrencyCode
     *     The from_country_currency_code
     */
    public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
        this.fromCountryCurrencyCode = fromCountryCurrencyCode;
    }

    /**
     * 
     * @return
     *     The sender
     */
    public Sender getSender() {
        // Sender resolves to the class in this package, because no import names another.
        return sender;
    }

    /**
     * 
     * @param sender
     *     The sender
     */
    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /**
     * 
     * @return
     *     The reason
     */
    public Object getReason() {
        return reason;
    }

    /**
     * 
     * @param reason
     *     The reason
     */
    public void setReason(Object reason) {
        this.reason = reason;
    }

    /**
     * 
     * @return
     *     The inTransactionStatus
     */
    public String getInTransactionStatus() {
        return inTransactionStatus;
    }

    /**
     * 
     * @param inTransactionStatus
     *     The in_transaction_status
     */
    public void setInTransactionStatus(String inTransactionStatus) {
        this.inTransactionStatus = inTransactionStatus;
    }

    /**
     * 
     * @return
     *     The outTransactionID
     */
    public String getOutTransactionID() {
        return outTransactionID;
    }

    /**
     * 
     * @param outTransactionID
     *     The out_transactionID
     */
    public void setOutTransactionID(String outTransactionID) {
        this.outTransactionID = outTransactionID;
    }

    /**
     * 
     * @return
     *     The isFaceToFaceTrans
     */
    public Boolean getFaceToFaceTrans() {
        return isFaceToFaceTrans;
    }

    /**
     * 
     * @param isFaceToFaceTrans
     *     The is_face_to_face_trans
     */
    public void setFaceToFaceTrans(Boolean isFaceToFaceTrans) {
        this.isFaceToFaceTrans = isFaceToFaceTrans;
    }

    /**
     * 
     * @return
     *     The homeCollection
     */
    public HomeCollection getHomeCollectionObj() {
        // Null when home_collection is absent, whatever getHomeCollection returns.
        return homeCollectionObj;
    }

    /**
     * 
     * @param homeCollectionObj
     *     The home_collection
     */
    public void setHomeCollection(HomeCollection homeCollectionObj) {
        // Sets homeCollectionObj, even though the method name matches the Boolean setter; overload
        // resolution picks this one for a HomeCollection argument.
        this.homeCollectionObj = homeCollectionObj;
    }

    /**
     * 
     * @return
     *     The lat
     */
    public Object getLat() {
        return lat;
    }

    /**
     * 
     * @param lat
     *     The lat
     */
    public void setLat(Object lat) {
        this.lat = lat;
    }

}
