/*
 * Carries one loan record as Gson decodes it from JSON, mapping each @SerializedName key to a
 * field that plain accessors read and write. Amounts, dates and yes/no flags mostly arrive as text
 * or untyped Object values. Nothing here parses, validates or relates them, so callers convert and
 * compare as needed. The only primitive field is the int isFundraiseSuccessMode, which defaults to
 * 0.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loan {

    /**
     * Distinct from loanID below: the two come from separate JSON keys and are never linked here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Timestamps stay raw text in the format the JSON sends; nothing here parses or orders them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Object rather than String, so a JSON null stays null, text becomes a String and a number
     * becomes a Double.
     */
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    /**
     * The key is case-sensitive camel case, unlike the snake_case keys around it; a JSON key of
     * loan_id would leave this field null.
     */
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
     * Loan, repayment, paid and actual loan amounts are Strings, so a JSON number such as 1000 is
     * stored as "1000". Comparing them as text gives the wrong order, for example "900" sorts
     * after "1000".
     */
    @SerializedName("loan_amount")
    @Expose
    private String loanAmount;
    @SerializedName("repayment_amount")
    @Expose
    private String repaymentAmount;
    /**
     * Unlike the other amounts this is Object, so a numeric value arrives as a Double (1000
     * becomes 1000.0) and must be cast or converted before use.
     */
    @SerializedName("fundraised_amount")
    @Expose
    private Object fundraisedAmount;
    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;
    /**
     * Status is free text; nothing here restricts it to known values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The disbursement, repayment and due-date values are Object and are null when absent or null
     * in the JSON; check the runtime type before casting.
     */
    @SerializedName("disbursed_at")
    @Expose
    private Object disbursedAt;
    @SerializedName("repaid_at")
    @Expose
    private Object repaidAt;
    @SerializedName("statement_due")
    @Expose
    private Object statementDue;
    @SerializedName("payment_due")
    @Expose
    private Object paymentDue;
    /**
     * Flag-like values here and in isPrincipalGuarantee are Strings, not booleans, so they must be
     * compared as text.
     */
    @SerializedName("is_applied_by_borrower")
    @Expose
    private String isAppliedByBorrower;
    /**
     * Term, sector, fundraising period, repayment type and charge cycle are passed through as text
     * unchanged.
     */
    @SerializedName("loan_term")
    @Expose
    private String loanTerm;
    @SerializedName("loan_sector")
    @Expose
    private String loanSector;
    @SerializedName("fundraising_period")
    @Expose
    private String fundraisingPeriod;
    @SerializedName("loan_repayment_type")
    @Expose
    private String loanRepaymentType;
    @SerializedName("loan_charge_cycle")
    @Expose
    private String loanChargeCycle;
    @SerializedName("is_principal_guarantee")
    @Expose
    private String isPrincipalGuarantee;
    /**
     * fundraiseType is text and is independent of isFundraiseSuccessMode; neither is checked
     * against the other.
     */
    @SerializedName("fundraise_type")
    @Expose
    private String fundraiseType;
    /**
     * actualLoanAmount comes from a separate key from loan_amount, and the two values are not
     * compared or reconciled here.
     */
    @SerializedName("actual_loan_amount")
    @Expose
    private String actualLoanAmount;
    /**
     * Primitive int: a missing key or a JSON null leaves 0, a JSON string such as "1" is parsed to
     * 1, and a value Gson cannot read as an int makes deserialization throw.
     */
    @SerializedName("is_fundraise_success_mode")
    @Expose
    private int isFundraiseSuccessMode;

    public int getIsFundraiseSuccessMode() {
        return isFundraiseSuccessMode;
    }

    public void setIsFundraiseSuccessMode(int isFundraiseSuccessMode) {
        this.isFundraiseSuccessMode = isFundraiseSuccessMode;
    }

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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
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

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public Object getFundraisedAmount() {
        return fundraisedAmount;
    }

    public void setFundraisedAmount(Object fundraisedAmount) {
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

    public Object getDisbursedAt() {
        return disbursedAt;
    }

    public void setDisbursedAt(Object disbursedAt) {
        this.disbursedAt = disbursedAt;
    }

    public Object getRepaidAt() {
        return repaidAt;
    }

    public void setRepaidAt(Object repaidAt) {
        this.repaidAt = repaidAt;
    }

    public Object getStatementDue() {
        return statementDue;
    }

    public void setStatementDue(Object statementDue) {
        this.statementDue = statementDue;
    }

    public Object getPaymentDue() {
        return paymentDue;
    }

    public void setPaymentDue(Object paymentDue) {
        this.paymentDue = paymentDue;
    }

    public String getIsAppliedByBorrower() {
        return isAppliedByBorrower;
    }

    public void setIsAppliedByBorrower(String isAppliedByBorrower) {
        this.isAppliedByBorrower = isAppliedByBorrower;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getLoanSector() {
        return loanSector;
    }

    public void setLoanSector(String loanSector) {
        this.loanSector = loanSector;
    }

    public String getFundraisingPeriod() {
        return fundraisingPeriod;
    }

    public void setFundraisingPeriod(String fundraisingPeriod) {
        this.fundraisingPeriod = fundraisingPeriod;
    }

    public String getLoanRepaymentType() {
        return loanRepaymentType;
    }

    public void setLoanRepaymentType(String loanRepaymentType) {
        this.loanRepaymentType = loanRepaymentType;
    }

    public String getLoanChargeCycle() {
        return loanChargeCycle;
    }

    public void setLoanChargeCycle(String loanChargeCycle) {
        this.loanChargeCycle = loanChargeCycle;
    }

    public String getIsPrincipalGuarantee() {
        return isPrincipalGuarantee;
    }

    public void setIsPrincipalGuarantee(String isPrincipalGuarantee) {
        this.isPrincipalGuarantee = isPrincipalGuarantee;
    }

    public String getFundraiseType() {
        return fundraiseType;
    }

    public void setFundraiseType(String fundraiseType) {
        this.fundraiseType = fundraiseType;
    }

    public String getActualLoanAmount() {
        return actualLoanAmount;
    }

    public void setActualLoanAmount(String actualLoanAmount) {
        this.actualLoanAmount = actualLoanAmount;
    }
}
