/*
 * Holds one recipient as Gson reads it from JSON: identifiers, mobile contact parts, an alias,
 * four boolean flags, two untyped values and nested collection details. It only stores what the
 * payload carries, with no checks or links between fields.
 */
package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recipient {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_profile_id")
    @Expose
    private String userProfileId;
    @SerializedName("recipient_dialing_code")
    @Expose
    private String recipientDialingCode;
    @SerializedName("recipient_mobile_number")
    @Expose
    private String recipientMobileNumber;
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;
    /**
     * These four keys are declared boolean, so each getter returns a flag. When a key is absent or
     * null the field stays false, so false cannot tell a missing key from a stated one.
     */
    @SerializedName("remittance_purpose")
    @Expose
    private boolean remittancePurpose;
    @SerializedName("relationship_to_sender")
    @Expose
    private boolean relationshipToSender;
    @SerializedName("residential_country")
    @Expose
    private boolean residentialCountry;
    @SerializedName("full_name")
    @Expose
    private boolean fullName;
    /**
     * Object-typed, so Gson stores a String, Double, Boolean, map, list or null depending on the
     * JSON value; callers must check the runtime type before casting.
     */
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("accountID")
    @Expose
    private Object accountID;
    @SerializedName("collectionInfo")
    @Expose
    private CollectionInfo collectionInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getRecipientDialingCode() {
        return recipientDialingCode;
    }

    public void setRecipientDialingCode(String recipientDialingCode) {
        this.recipientDialingCode = recipientDialingCode;
    }

    public String getRecipientMobileNumber() {
        return recipientMobileNumber;
    }

    public void setRecipientMobileNumber(String recipientMobileNumber) {
        this.recipientMobileNumber = recipientMobileNumber;
    }

    public String getRecipientAlias() {
        return recipientAlias;
    }

    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }

    public boolean isRemittancePurpose() {
        return remittancePurpose;
    }

    public void setRemittancePurpose(boolean remittancePurpose) {
        this.remittancePurpose = remittancePurpose;
    }

    public boolean isRelationshipToSender() {
        return relationshipToSender;
    }

    public void setRelationshipToSender(boolean relationshipToSender) {
        this.relationshipToSender = relationshipToSender;
    }

    public boolean isResidentialCountry() {
        return residentialCountry;
    }

    public void setResidentialCountry(boolean residentialCountry) {
        this.residentialCountry = residentialCountry;
    }

    public boolean isFullName() {
        return fullName;
    }

    public void setFullName(boolean fullName) {
        this.fullName = fullName;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getAccountID() {
        return accountID;
    }

    public void setAccountID(Object accountID) {
        this.accountID = accountID;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
