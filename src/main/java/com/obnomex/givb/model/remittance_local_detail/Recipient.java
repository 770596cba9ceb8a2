/*
 * Carries one recipient record, filled by Gson from the keys in the SerializedName annotations and
 * read back through getters and setters. Four fields are primitive booleans, so an absent or null
 * key reads as false. Fields typed Object take whatever JSON shape arrives, and collectionInfo
 * nests a further object. Each accessor only reads or writes its own field, and no method checks
 * or combines values.
 */
package com.obnomex.givb.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recipient {

    /**
     * Primitive boolean: when full_name is absent or null the field keeps false, so a false value
     * cannot be told apart from a missing one.
     */
    @SerializedName("full_name")
    @Expose
    private boolean fullName;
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
     * Behaves like fullName: a missing remittance_purpose reads as false.
     */
    @SerializedName("remittance_purpose")
    @Expose
    private boolean remittancePurpose;
    /**
     * Typed Object, so Gson builds whatever the JSON holds: a String, a Double for any number, a
     * Boolean, a map for an object, or a list for an array. Check the type before casting.
     */
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("relationship_to_sender")
    @Expose
    private boolean relationshipToSender;
    @SerializedName("residential_country")
    @Expose
    private boolean residentialCountry;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Untyped like country. The JSON key here is accountID in camel case, unlike the snake_case
     * keys above, and it must match exactly.
     */
    @SerializedName("accountID")
    @Expose
    private Object accountID;
    /**
     * Nested object built from collectionInfo. It is null when the key is absent, so check it
     * before reading its fields.
     */
    @SerializedName("collectionInfo")
    @Expose
    private CollectionInfo collectionInfo;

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
     *     The userProfileId
     */
    public String getUserProfileId() {
        return userProfileId;
    }

    /**
     * 
     * @param userProfileId
     *     The user_profile_id
     */
    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    /**
     * 
     * @return
     *     The recipientDialingCode
     */
    public String getRecipientDialingCode() {
        return recipientDialingCode;
    }

    /**
     * 
     * @param recipientDialingCode
     *     The recipient_dialing_code
     */
    public void setRecipientDialingCode(String recipientDialingCode) {
        this.recipientDialingCode = recipientDialingCode;
    }

    /**
     * 
     * @return
     *     The recipientMobileNumber
     */
    public String getRecipientMobileNumber() {
        return recipientMobileNumber;
    }

    /**
     * 
     * @param recipientMobileNumber
     *     The recipient_mobile_number
     */
    public void setRecipientMobileNumber(String recipientMobileNumber) {
        this.recipientMobileNumber = recipientMobileNumber;
    }

    /**
     * 
     * @return
     *     The recipientAlias
     */
    public String getRecipientAlias() {
        return recipientAlias;
    }

    /**
     * 
     * @param recipientAlias
     *     The recipient_alias
     */
    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }

    /**
     * 
     * @return
     *     The remittancePurpose
     */
    public boolean isRemittancePurpose() {
        // Returns false both for a JSON false and for a missing or null key.
        return remittancePurpose;
    }

    /**
     * 
     * @param remittancePurpose
     *     The remittance_purpose
     */
    public void setRemittancePurpose(boolean remittancePurpose) {
        this.remittancePurpose = remittancePurpose;
    }

    /**
     * 
     * @return
     *     The relationshipToSender
     */
    public boolean isRelationshipToSender() {
        return relationshipToSender;
    }

    /**
     * 
     * @param relationshipToSender
     *     The relationship_to_sender
     */
    public void setRelationshipToSender(boolean relationshipToSender) {
        this.relationshipToSender = relationshipToSender;
    }

    /**
     * 
     * @return
     *     The residentialCountry
     */
    public boolean isResidentialCountry() {
        return residentialCountry;
    }

    /**
     * 
     * @param residentialCountry
     *     The residential_country
     */
    public void setResidentialCountry(boolean residentialCountry) {
        this.residentialCountry = residentialCountry;
    }


    /**
     * Returns the stored primitive, so a recipient parsed without full_name gives false here.
     */
    public boolean isFullName() {
        return fullName;
    }

    public void setFullName(boolean fullName) {
        this.fullName = fullName;
    }

    /**
     * 
     * @return
     *     The country
     */
    public Object getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(Object country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The accountID
     */
    public Object getAccountID() {
        // Returns the raw Gson value; a numeric account id arrives as a Double, so 42 reads back
        // as 42.0.
        return accountID;
    }

    /**
     * 
     * @param accountID
     *     The accountID
     */
    public void setAccountID(Object accountID) {
        this.accountID = accountID;
    }

    /**
     * 
     * @return
     *     The collectionInfo
     */
    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    /**
     * 
     * @param collectionInfo
     *     The collectionInfo
     */
    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
