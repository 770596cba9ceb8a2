/*
 * Holds one notification entry that Gson parses from JSON, with every key mapped to a field by
 * @SerializedName. Every field except company is typed Object, so Gson picks the Java type from
 * the JSON value itself rather than from the declaration, and callers read each value by testing
 * its runtime type. Only company is bound to a declared class, the Company type of this package.
 * Absent keys leave fields null.
 */
package com.obnomex.givb.loan.model.salary.employer.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a different class from the Result types in the ListEmployee and PayRoll packages, and
 * each of those has its own fields.
 */
public class Result {

    /**
     * Because it is typed Object, a numeric id arrives as Double, so an id of 17 reads back as
     * 17.0, and its toString gives "17.0" rather than "17".
     */
    @SerializedName("id")
    @Expose
    private Object id;
    /**
     * Timestamps are not parsed into dates here: a JSON string stays a String, and any conversion
     * is left to the reader.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("user_profile_id")
    @Expose
    private Object userProfileId;
    @SerializedName("sender_company_id")
    @Expose
    private Object senderCompanyId;
    @SerializedName("description")
    @Expose
    private Object description;
    /**
     * When additional holds a nested JSON object, Gson stores a map of its keys, and a JSON array
     * becomes a list.
     */
    @SerializedName("additional")
    @Expose
    private Object additional;
    @SerializedName("notification_type")
    @Expose
    private Object notificationType;
    @SerializedName("reference_id")
    @Expose
    private Object referenceId;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("expired_at")
    @Expose
    private Object expiredAt;
    /**
     * This is the only field with a fixed type, so a company value that is neither a JSON object
     * nor null makes Gson throw for the whole notification instead of storing it loosely.
     */
    @SerializedName("company")
    @Expose
    private Company company;
    @SerializedName("created_by")
    @Expose
    private Object createdBy;
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_by")
    @Expose
    private Object deletedBy;
    @SerializedName("created_by_name")
    @Expose
    private Object createdByName;
    /**
     * For read and action_required, JSON true gives Boolean.TRUE while JSON 1 gives Double 1.0, so
     * a check like Boolean.TRUE.equals(getRead()) is false when the value is sent as 1.
     */
    @SerializedName("read")
    @Expose
    private Object read;
    @SerializedName("action_required")
    @Expose
    private Object actionRequired;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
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

    public Object getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(Object userProfileId) {
        this.userProfileId = userProfileId;
    }

    public Object getSenderCompanyId() {
        return senderCompanyId;
    }

    public void setSenderCompanyId(Object senderCompanyId) {
        this.senderCompanyId = senderCompanyId;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getAdditional() {
        return additional;
    }

    public void setAdditional(Object additional) {
        this.additional = additional;
    }

    public Object getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Object notificationType) {
        this.notificationType = notificationType;
    }

    public Object getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Object referenceId) {
        this.referenceId = referenceId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(Object expiredAt) {
        this.expiredAt = expiredAt;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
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

    public Object getRead() {
        return read;
    }

    public void setRead(Object read) {
        this.read = read;
    }

    public Object getActionRequired() {
        return actionRequired;
    }

    public void setActionRequired(Object actionRequired) {
        this.actionRequired = actionRequired;
    }

}
