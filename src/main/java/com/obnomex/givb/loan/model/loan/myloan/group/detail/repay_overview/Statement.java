/*
 * Holds one repayment statement. Gson fills its totals, due details and borrower list from the
 * JSON keys in the @SerializedName annotations. Because there is no import, the borrower list uses
 * the LoanBorrower type from this same package, so each entry carries that class's per-borrower
 * totals and isMe flag. Three fields have no annotations and hold screen state that app code sets
 * through their setters: isWayPastCurrent, isChoose and imgArrow. When Gson is built to exclude
 * fields without @Expose, parsing never touches them.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statement {

    @SerializedName("statement_no")
    @Expose
    private String statementNo;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("total_paid")
    @Expose
    private double totalPaid;
    /**
     * is_current is kept as a String, not a boolean, so a check on it must compare text. A missing
     * key leaves it null.
     */
    @SerializedName("is_current")
    @Expose
    private String isCurrent;
    /**
     * The due date stays as raw text, and nothing in this class parses it into a date.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;
    @SerializedName("due_repayment")
    @Expose
    private String dueRepayment;
    @SerializedName("statement_repayment_cycle")
    @Expose
    private String statementRepaymentCycle;
    @SerializedName("next_payment_total_amount")
    @Expose
    private double nextPaymentTotalAmount;
    @SerializedName("total_arrears")
    @Expose
    private double totalArrears;
    @SerializedName("total_outstanding")
    @Expose
    private double totalOutstanding;
    /**
     * This starts null and stays null when the JSON has no loan_borrowers key, so callers must
     * check for null before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("loan_borrowers")
    @Expose
    private List<LoanBorrower> loanBorrowers = null;

    /**
     * A flag for app code that starts false. It has no JSON key and changes only through
     * setWayPastCurrent.
     */
    private boolean isWayPastCurrent = false;

    /**
     * A selection flag that is false until setChoose stores a value. It is not part of the JSON
     * mapping.
     */
    private boolean isChoose;

    /**
     * An int that stays 0 until setImgArrow stores a value; getImgArrow returns it unchanged.
     */
    private int imgArrow;



    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getImgArrow() {
        return imgArrow;
    }

    public void setImgArrow(int imgArrow) {
        this.imgArrow = imgArrow;
    }

    public boolean isWayPastCurrent() {
        return isWayPastCurrent;
    }

    public void setWayPastCurrent(boolean wayPastCurrent) {
        isWayPastCurrent = wayPastCurrent;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getStatementNo() {
        return statementNo;
    }

    public void setStatementNo(String statementNo) {
        this.statementNo = statementNo;
    }

    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueRepayment() {
        return dueRepayment;
    }

    public void setDueRepayment(String dueRepayment) {
        this.dueRepayment = dueRepayment;
    }

    public String getStatementRepaymentCycle() {
        return statementRepaymentCycle;
    }

    public void setStatementRepaymentCycle(String statementRepaymentCycle) {
        this.statementRepaymentCycle = statementRepaymentCycle;
    }

    public double getNextPaymentTotalAmount() {
        return nextPaymentTotalAmount;
    }

    public void setNextPaymentTotalAmount(double nextPaymentTotalAmount) {
        this.nextPaymentTotalAmount = nextPaymentTotalAmount;
    }

    public double getTotalArrears() {
        return totalArrears;
    }

    public void setTotalArrears(double totalArrears) {
        this.totalArrears = totalArrears;
    }

    public List<LoanBorrower> getLoanBorrowers() {
        return loanBorrowers;
    }

    public void setLoanBorrowers(List<LoanBorrower> loanBorrowers) {
        this.loanBorrowers = loanBorrowers;
    }

    public double getTotalOutstanding() {
        return totalOutstanding;
    }

    /**
     * Takes an int that Java widens to double when storing it, so 150 becomes 150.0. Gson sets the
     * double field itself and does not go through this setter.
     */
    public void setTotalOutstanding(int totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }

}
