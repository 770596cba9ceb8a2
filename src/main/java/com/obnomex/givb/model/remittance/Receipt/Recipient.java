/*
 * Describes the party receiving a remittance: a contact number split into dialing code and mobile
 * number, alias, full name, residential country, purpose, relationship to the sender, an account
 * id and a nested CollectionInfo object. Gson binds each field by its exact key, and every value
 * stays null when its key is missing.
 */
package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recipient {

    /**
     * Unlike Mobile and MobileNo, these keys carry a recipient_ prefix, so those classes can't
     * parse this pair.
     */
    @SerializedName("recipient_dialing_code")
    @Expose
    private String recipientDialingCode;
    @SerializedName("recipient_mobile_number")
    @Expose
    private String recipientMobileNumber;
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;
    @SerializedName("remittance_purpose")
    @Expose
    private String remittancePurpose;
    @SerializedName("relationship_to_sender")
    @Expose
    private String relationshipToSender;
    @SerializedName("residential_country")
    @Expose
    private String residentialCountry;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * These two keys are camelCase while the rest are snake_case; Gson matches names
     * case-sensitively, so a payload sending account_id or collection_info would leave both fields
     * null.
     */
    @SerializedName("accountID")
    @Expose
    private String accountID;
    /**
     * Parsed recursively by Gson into a CollectionInfo; null when the key is absent or null.
     */
    @SerializedName("collectionInfo")
    @Expose
    private CollectionInfo collectionInfo;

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

    public String getRemittancePurpose() {
        return remittancePurpose;
    }

    public void setRemittancePurpose(String remittancePurpose) {
        this.remittancePurpose = remittancePurpose;
    }

    public String getRelationshipToSender() {
        return relationshipToSender;
    }

    public void setRelationshipToSender(String relationshipToSender) {
        this.relationshipToSender = relationshipToSender;
    }

    public String getResidentialCountry() {
        return residentialCountry;
    }

    public void setResidentialCountry(String residentialCountry) {
        this.residentialCountry = residentialCountry;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
