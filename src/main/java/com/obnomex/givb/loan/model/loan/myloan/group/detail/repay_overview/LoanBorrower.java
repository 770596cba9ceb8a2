/*
 * Holds one borrower's row in a repayment overview, which Gson fills from the JSON keys given in
 * each @SerializedName. The amount and paid totals are kept as String text, while arrears and
 * amount-to-pay are doubles, so the two groups need different handling when they are summed or
 * compared. A key missing from the JSON leaves a String null, a double at 0.0 and isMe false.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanBorrower {

    @SerializedName("loan_borrower_id")
    @Expose
    private String loanBorrowerId;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("total_paid")
    @Expose
    private String totalPaid;
    /**
     * A JSON number lands here as a double. A value that cannot be read as a number makes Gson
     * fail the whole parse instead of leaving 0.0.
     */
    @SerializedName("total_arrears")
    @Expose
    private double totalArrears;
    @SerializedName("total_amount_to_pay")
    @Expose
    private double totalAmountToPay;
    @SerializedName("loan_statement_id")
    @Expose
    private String loanStatementId;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("user_profile_id")
    @Expose
    private String userProfileId;

    /**
     * Bound through the "is_me" key rather than through the field name. The field reads false when
     * the key is absent.
     */
    @SerializedName("is_me")
    @Expose
    private boolean isMe;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoanBorrowerId() {
        return loanBorrowerId;
    }

    public void setLoanBorrowerId(String loanBorrowerId) {
        this.loanBorrowerId = loanBorrowerId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    /**
     * The only getter for totalAmountToPay, under exactly this name. It returns the double
     * unchanged, for example 0.0 when total_amount_to_pay was missing.
     */
    public double getTotalAmountgetTotalAmountToPay() {
        return totalAmountToPay;
    }

    public void setTotalAmountToPay(double totalAmountToPay) {
        this.totalAmountToPay = totalAmountToPay;
    }

    public double getTotalArrears() {
        return totalArrears;
    }

    public void setTotalArrears(double totalArrears) {
        this.totalArrears = totalArrears;
    }

    public String getLoanStatementId() {
        return loanStatementId;
    }

    public void setLoanStatementId(String loanStatementId) {
        this.loanStatementId = loanStatementId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    /**
     * The getter for isMe; adding the usual "is" prefix to the field name gives isIsMe.
     */
    public boolean isIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

}
