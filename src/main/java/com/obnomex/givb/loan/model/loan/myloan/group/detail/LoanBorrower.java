/*
 * Holds one borrower entry of a loan as Gson reads it from JSON. Each field takes the value of the
 * key named in its @SerializedName, and the getters and setters only read and write those fields,
 * with no checks or conversion. Most values stay in the form the JSON gave them, as text, untyped
 * Object, boolean or int, so callers must convert them before any arithmetic. The nested
 * "borrower" key is mapped into a Borrower object.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanBorrower {

    /**
     * Typed as String, so Gson also accepts a numeric JSON id here and keeps it as text, for
     * example 42 becomes "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A primitive flag: when the key is missing or null it stays false, so false cannot tell an
     * explicit false from an absent key.
     */
    @SerializedName("is_empty")
    @Expose
    private boolean isEmpty;
    /**
     * Same primitive default as isEmpty: it is false unless the JSON sends true.
     */
    @SerializedName("fully_filled")
    @Expose
    private boolean fullyFilled;
    @SerializedName("borrower_id")
    @Expose
    private String borrowerId;
    @SerializedName("loan_id")
    @Expose
    private String loanId;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a number becomes a
     * Double, a string stays a String, an object becomes a map and null stays null. For example,
     * 1500 in the JSON is read back as the Double 1500.0, so callers must check the type before
     * using it as a number.
     */
    @SerializedName("loan_amount")
    @Expose
    private Object loanAmount;
    /**
     * Same Object typing as loanAmount, so the runtime type depends on what the JSON sends.
     */
    @SerializedName("actual_loan_amount")
    @Expose
    private Object actualLoanAmount;
    /**
     * Same Object typing as loanAmount.
     */
    @SerializedName("total_repayment_amount")
    @Expose
    private Object totalRepaymentAmount;
    /**
     * Same Object typing as loanAmount.
     */
    @SerializedName("payment_due")
    @Expose
    private Object paymentDue;
    /**
     * Same Object typing as loanAmount; null when the key is missing.
     */
    @SerializedName("next_reminder")
    @Expose
    private Object nextReminder;
    @SerializedName("borrower_revenue")
    @Expose
    private String borrowerRevenue;
    /**
     * Same Object typing as loanAmount; null when the key is missing or null.
     */
    @SerializedName("repaid_at")
    @Expose
    private Object repaidAt;
    /**
     * Kept as text, unlike the Object fields above, so any sum with them must parse this first.
     */
    @SerializedName("total_paid")
    @Expose
    private String totalPaid;
    @SerializedName("deposit")
    @Expose
    private String deposit;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * A primitive int: a missing key leaves 0, and a fractional JSON value such as 1.5 makes
     * Gson's int parsing fail.
     */
    @SerializedName("deposit_offset")
    @Expose
    private int depositOffset;
    /**
     * A primitive flag that defaults to false when the key is absent.
     */
    @SerializedName("is_me")
    @Expose
    private boolean isMe;
    /**
     * A nested JSON object that stays null when the key is absent, so callers must null-check it
     * before reading from it.
     */
    @SerializedName("borrower")
    @Expose
    private Borrower borrower;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isFullyFilled() {
        return fullyFilled;
    }

    public void setFullyFilled(boolean fullyFilled) {
        this.fullyFilled = fullyFilled;
    }

    public String getBorrowerId() {
        return borrowerId;
    }

    public void setBorrowerId(String borrowerId) {
        this.borrowerId = borrowerId;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public Object getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Object loanAmount) {
        this.loanAmount = loanAmount;
    }

    public Object getActualLoanAmount() {
        return actualLoanAmount;
    }

    public void setActualLoanAmount(Object actualLoanAmount) {
        this.actualLoanAmount = actualLoanAmount;
    }

    public Object getTotalRepaymentAmount() {
        return totalRepaymentAmount;
    }

    public void setTotalRepaymentAmount(Object totalRepaymentAmount) {
        this.totalRepaymentAmount = totalRepaymentAmount;
    }

    public Object getPaymentDue() {
        return paymentDue;
    }

    public void setPaymentDue(Object paymentDue) {
        this.paymentDue = paymentDue;
    }

    public Object getNextReminder() {
        return nextReminder;
    }

    public void setNextReminder(Object nextReminder) {
        this.nextReminder = nextReminder;
    }

    public String getBorrowerRevenue() {
        return borrowerRevenue;
    }

    public void setBorrowerRevenue(String borrowerRevenue) {
        this.borrowerRevenue = borrowerRevenue;
    }

    public Object getRepaidAt() {
        return repaidAt;
    }

    public void setRepaidAt(Object repaidAt) {
        this.repaidAt = repaidAt;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getDepositOffset() {
        return depositOffset;
    }

    public void setDepositOffset(int depositOffset) {
        this.depositOffset = depositOffset;
    }

    public boolean isIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public Borrower getBorrower() {
        return borrower;
    }

    public void setBorrower(Borrower borrower) {
        this.borrower = borrower;
    }

}
