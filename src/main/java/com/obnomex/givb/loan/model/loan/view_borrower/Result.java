/*
 * Top-level result of a borrower view response. It describes one template by its id, template
 * code, language code and page code, and owns a list of BorrowerSection objects that each hold
 * their own question lists. Data therefore runs from this object down through sections to
 * questions. All scalar values stay Strings exactly as delivered in the JSON.
 */
package com.obnomex.givb.loan.model.loan.view_borrower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("template_code")
    @Expose
    private String templateCode;
    @SerializedName("country_language_code")
    @Expose
    private String countryLanguageCode;
    @SerializedName("page_code")
    @Expose
    private String pageCode;
    @SerializedName("loan_organizer_id")
    @Expose
    private String loanOrganizerId;
    /**
     * is_active arrives as text and is not interpreted here, so any "active" test is up to the
     * caller.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    /**
     * Null when the JSON has no "borrower_sections" key, so code walking sections must guard
     * against null.
     */
    @SerializedName("borrower_sections")
    @Expose
    private List<BorrowerSection> borrowerSections = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getCountryLanguageCode() {
        return countryLanguageCode;
    }

    public void setCountryLanguageCode(String countryLanguageCode) {
        this.countryLanguageCode = countryLanguageCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getLoanOrganizerId() {
        return loanOrganizerId;
    }

    public void setLoanOrganizerId(String loanOrganizerId) {
        this.loanOrganizerId = loanOrganizerId;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public List<BorrowerSection> getBorrowerSections() {
        return borrowerSections;
    }

    public void setBorrowerSections(List<BorrowerSection> borrowerSections) {
        this.borrowerSections = borrowerSections;
    }

}
