/*
 * Holds one loan-information record as Gson-mapped data. @SerializedName ties each annotated field
 * to its snake_case JSON key, and @Expose keeps that field when Gson is built to exclude fields
 * lacking @Expose. The record carries audit stamps, identifiers, category and sector, descriptive
 * text and two untyped lists. Nothing is computed, so every value is exactly what was set or
 * deserialized, and absent keys leave the booleans false and the other fields null.
 */
package com.obnomex.givb.loan.model.loan.myapplication.loaninformationdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.loan.myapplication.LoanCategory;

import java.util.List;

public class Result {

    @SerializedName("is_empty")
    @Expose
    private boolean is_empty;

    @SerializedName("fully_filled")
    @Expose
    private boolean fully_filled;

    /**
     * createdBy, updatedAt, updatedBy, deletedAt and deletedBy have setters but no getters in this
     * class, so their values leave the object only through Gson serialization or reflection.
     * createdAt has a getter but no setter.
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * The getter keeps the field's name, is_empty(), while the setter is setIs_empty. Gson reads
     * and writes the field directly, so the JSON key is is_empty either way.
     */
    public boolean is_empty() {
        return is_empty;
    }

    public void setIs_empty(boolean is_empty) {
        this.is_empty = is_empty;
    }

    public boolean isFully_filled() {
        return fully_filled;
    }

    public void setFully_filled(boolean fully_filled) {
        this.fully_filled = fully_filled;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    @SerializedName("deleted_by")
    @Expose
    private String deletedBy;

    public LoanCategory getLoan_category() {
        return loan_category;
    }

    public void setLoan_category(LoanCategory loan_category) {
        this.loan_category = loan_category;
    }

    private LoanCategory loan_category;

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("updated_by")
    @Expose
    private String updatedBy;
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("loan_information_type")
    @Expose
    private String loanInformationType;
    @SerializedName("loan_category_id")
    @Expose
    private String loanCategoryId;
    @SerializedName("loan_sub_sector")
    @Expose
    private String loanSubSector;
    @SerializedName("loan_sector")
    @Expose
    private String loanSector;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("borrower_story")
    @Expose
    private String borrowerStory;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    /**
     * The element type is Object, so Gson fills the list with its generic forms: JSON objects
     * become maps, arrays become lists and numbers become Double. The explicit null equals the
     * default and stays if the key is absent.
     */
    @SerializedName("supporting_document")
    @Expose
    private List<Object> supportingDocument = null;
    @SerializedName("media_library")
    @Expose
    private List<Object> mediaLibrary = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getLoanInformationType() {
        return loanInformationType;
    }

    public void setLoanInformationType(String loanInformationType) {
        this.loanInformationType = loanInformationType;
    }

    public String getLoanCategoryId() {
        return loanCategoryId;
    }

    public void setLoanCategoryId(String loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public String getLoanSubSector() {
        return loanSubSector;
    }

    public void setLoanSubSector(String loanSubSector) {
        this.loanSubSector = loanSubSector;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBorrowerStory() {
        return borrowerStory;
    }

    public void setBorrowerStory(String borrowerStory) {
        this.borrowerStory = borrowerStory;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Returns the stored list, which is null when supporting_document was absent, so callers need
     * a null check before iterating. getMediaLibrary behaves the same way.
     */
    public List<Object> getSupportingDocument() {
        return supportingDocument;
    }

    public void setSupportingDocument(List<Object> supportingDocument) {
        this.supportingDocument = supportingDocument;
    }

    public List<Object> getMediaLibrary() {
        return mediaLibrary;
    }

    public void setMediaLibrary(List<Object> mediaLibrary) {
        this.mediaLibrary = mediaLibrary;
    }

    public String getLoanSector() {
        return loanSector;
    }

    public void setLoanSector(String loanSector) {
        this.loanSector = loanSector;
    }

}
