/*
 * Models one section of a borrower form as read by Gson from keys such as "header" and
 * "section_order", and nests its questions as a list of BorrowerSectionQuestion objects. The class
 * only stores values and never sorts sections, filters inactive ones or validates anything.
 */
package com.obnomex.givb.loan.model.loan.view_borrower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BorrowerSection {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("borrower_template_id")
    @Expose
    private String borrowerTemplateId;
    /**
     * section_order is a String, so sorting sections by it as text puts "10" before "2"; numeric
     * ordering needs parsing first.
     */
    @SerializedName("section_order")
    @Expose
    private String sectionOrder;
    @SerializedName("is_active")
    @Expose
    private String isActive;
    /**
     * Starts null rather than empty, and Gson leaves it null when "borrower_section_questions" is
     * absent, so callers must check before iterating.
     */
    @SerializedName("borrower_section_questions")
    @Expose
    private List<BorrowerSectionQuestion> borrowerSectionQuestions = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBorrowerTemplateId() {
        return borrowerTemplateId;
    }

    public void setBorrowerTemplateId(String borrowerTemplateId) {
        this.borrowerTemplateId = borrowerTemplateId;
    }

    public String getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(String sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public List<BorrowerSectionQuestion> getBorrowerSectionQuestions() {
        return borrowerSectionQuestions;
    }

    public void setBorrowerSectionQuestions(List<BorrowerSectionQuestion> borrowerSectionQuestions) {
        this.borrowerSectionQuestions = borrowerSectionQuestions;
    }

}
