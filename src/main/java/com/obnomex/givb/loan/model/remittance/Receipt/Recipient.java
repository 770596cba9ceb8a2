/*
 * Holds a recipient's details read from JSON: alias, mobile number and dialing code as separate
 * strings, remittance purpose, relationship to sender, residential country, full name, an account
 * id, and a nested CollectionInfo object. Gson fills each field from the key named in its
 * annotation, and the accessors store and return values without checks.
 */
package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recipient {

    /**
     * The keys mix styles: most are snake_case, but accountID and collectionInfo are camelCase, so
     * each annotation must match the JSON spelling exactly.
     */
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;
    /**
     * Number and dialing code arrive as two flat keys here rather than as one nested object with
     * dialing_code and mobile_number, so callers combine them as needed.
     */
    @SerializedName("recipient_mobile_number")
    @Expose
    private String recipientMobileNumber;
    @SerializedName("recipient_dialing_code")
    @Expose
    private String recipientDialingCode;
    @SerializedName("remittance_purpose")
    @Expose
    private String remittancePurpose;
    @SerializedName("relationship_to_sender")
    @Expose
    private String relationshipToSender;
    /**
     * residential_country is kept as free text, and nothing here checks it against a list of
     * codes.
     */
    @SerializedName("residential_country")
    @Expose
    private String residentialCountry;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("accountID")
    @Expose
    private String accountID;
    /**
     * Gson builds a CollectionInfo from the nested JSON object, and the field stays null when the
     * key is absent or null, so callers must check before reading into it.
     */
    @SerializedName("collectionInfo")
    @Expose
    private CollectionInfo collectionInfo;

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
    public String getRemittancePurpose() {
        return remittancePurpose;
    }

    /**
     * 
     * @param remittancePurpose
     *     The remittance_purpose
     */
    public void setRemittancePurpose(String remittancePurpose) {
        this.remittancePurpose = remittancePurpose;
    }

    /**
     * 
     * @return
     *     The relationshipToSender
     */
    public String getRelationshipToSender() {
        return relationshipToSender;
    }

    /**
     * 
     * @param relationshipToSender
     *     The relationship_to_sender
     */
    public void setRelationshipToSender(String relationshipToSender) {
        this.relationshipToSender = relationshipToSender;
    }

    /**
     * 
     * @return
     *     The residentialCountry
     */
    public String getResidentialCountry() {
        return residentialCountry;
    }

    /**
     * 
     * @param residentialCountry
     *     The residential_country
     */
    public void setResidentialCountry(String residentialCountry) {
        this.residentialCountry = residentialCountry;
    }

    /**
     * 
     * @return
     *     The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * 
     * @param fullName
     *     The full_name
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 
     * @return
     *     The accountID
     */
    public String getAccountID() {
        // This account id comes from the key accountID, whereas the recipient-list Result reads
        // its account id from recipient_accountID.
        return accountID;
    }

    /**
     * 
     * @param accountID
     *     The accountID
     */
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * 
     * @return
     *     The collectionInfo
     */
    public CollectionInfo getCollectionInfo() {
        // Returns the held object itself, so changes made through it affect this recipient.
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
