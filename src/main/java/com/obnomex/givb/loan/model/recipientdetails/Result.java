/*
 * Models one recipient's detail record as parsed by Gson, binding each field to a snake_case JSON
 * key. Strings and two booleans hold contact data and flags, three fields typed Object take
 * whatever JSON value appears, and three lists carry attributes, collection info and status
 * entries (Statu, which in turn holds a RemittanceCompany). Accessors only read and write fields,
 * with no defaults or checks beyond Java's own.
 */
package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("recipient_type")
    @Expose
    private String recipientType;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: null stays null, a string
     * becomes String, a number becomes Double, an object a map and an array a list; callers must
     * check with instanceof before casting.
     */
    @SerializedName("recipient_user_profile_id")
    @Expose
    private Object recipientUserProfileId;
    @SerializedName("recipient_dialing_code")
    @Expose
    private String recipientDialingCode;
    @SerializedName("recipient_mobile_number")
    @Expose
    private String recipientMobileNumber;
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;
    @SerializedName("photo_image_url")
    @Expose
    private PhotoImageUrl photoImageUrl;
    /**
     * Primitive booleans, so a missing key leaves them false; their getters are named isIsActive
     * and isIsInternational.
     */
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    @SerializedName("is_international")
    @Expose
    private boolean isInternational;
    /**
     * Initialised to null rather than an empty list, so a payload without this key yields null
     * from getAttributes and callers must null-check before iterating.
     */
    @SerializedName("attributes")
    @Expose
    private List<Attribute> attributes = null;
    /**
     * lastSentAt and lastEditedAt are Object like recipientUserProfileId, so any timestamp comes
     * back unparsed in whatever form Gson produced.
     */
    @SerializedName("last_sent_at")
    @Expose
    private Object lastSentAt;
    @SerializedName("last_edited_at")
    @Expose
    private Object lastEditedAt;
    /**
     * Same null default as attributes; with no import, this CollectionInfo resolves to this
     * package's class, not the Serializable one in recipientlist.
     */
    @SerializedName("collection_info")
    @Expose
    private List<CollectionInfo> collectionInfo = null;
    /**
     * Each Statu pairs its own recipient_status string with a remittance company, so the list can
     * hold several status entries for one recipient.
     */
    @SerializedName("status")
    @Expose
    private List<Statu> status = null;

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

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public Object getRecipientUserProfileId() {
        return recipientUserProfileId;
    }

    public void setRecipientUserProfileId(Object recipientUserProfileId) {
        this.recipientUserProfileId = recipientUserProfileId;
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

    public PhotoImageUrl getPhotoImageUrl() {
        return photoImageUrl;
    }

    public void setPhotoImageUrl(PhotoImageUrl photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsInternational() {
        return isInternational;
    }

    public void setIsInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Object getLastSentAt() {
        return lastSentAt;
    }

    public void setLastSentAt(Object lastSentAt) {
        this.lastSentAt = lastSentAt;
    }

    public Object getLastEditedAt() {
        return lastEditedAt;
    }

    public void setLastEditedAt(Object lastEditedAt) {
        this.lastEditedAt = lastEditedAt;
    }

    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public List<Statu> getStatus() {
        return status;
    }

    public void setStatus(List<Statu> status) {
        this.status = status;
    }

}
