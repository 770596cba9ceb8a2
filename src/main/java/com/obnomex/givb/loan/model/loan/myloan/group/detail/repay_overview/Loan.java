/*
 * Holds one loan's summary as Gson reads it from a JSON object, with each field filled from the
 * key named in its @SerializedName annotation. Every field is a String, the amounts included. A
 * numeric JSON value arrives as its text, so any sum or comparison needs the caller to parse it
 * first. Gson writes the fields directly and never calls the setters, which exist for app code. A
 * key missing from the JSON leaves its field null.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loan {

    @SerializedName("loanID")
    @Expose
    private String loanID;
    @SerializedName("loan_alias")
    @Expose
    private String loanAlias;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * loan_amount and actual_loan_amount are read as two separate keys. Nothing here links one to
     * the other, and both stay as raw text.
     */
    @SerializedName("loan_amount")
    @Expose
    private String loanAmount;
    @SerializedName("actual_loan_amount")
    @Expose
    private String actualLoanAmount;
    @SerializedName("repayment_amount")
    @Expose
    private String repaymentAmount;
    @SerializedName("fundraised_amount")
    @Expose
    private String fundraisedAmount;
    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;
    /**
     * Filled from the key "id", separately from "loanID" above. The two are kept apart, and
     * neither getter falls back to the other when its own field is null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_name")
    @Expose
    private String statusName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoanID() {
        return loanID;
    }

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public String getLoanAlias() {
        return loanAlias;
    }

    public void setLoanAlias(String loanAlias) {
        this.loanAlias = loanAlias;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getActualLoanAmount() {
        return actualLoanAmount;
    }

    public void setActualLoanAmount(String actualLoanAmount) {
        this.actualLoanAmount = actualLoanAmount;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getFundraisedAmount() {
        return fundraisedAmount;
    }

    public void setFundraisedAmount(String fundraisedAmount) {
        this.fundraisedAmount = fundraisedAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

}
