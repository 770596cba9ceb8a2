/*
 * Models the repayment statement nested under a listing entry's statement key, which Gson decodes
 * field by field from snake_case JSON keys. Money totals are doubles, while dates and repayment
 * cycles stay as strings. The class only stores values and computes nothing, so figures such as
 * the amount still owed have to be derived by its users.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statement {

    /**
     * A missing amount key leaves these doubles at 0.0 rather than null, so a zero total cannot be
     * told apart from an absent one.
     */
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("total_paid")
    @Expose
    private double totalPaid;
    /**
     * The due fields and the repayment cycle are plain strings, taken exactly as sent with no
     * parsing or validation in this class.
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
    /**
     * next_payment_date and next_repayment_date are two separate keys mapped to two fields, and
     * this class neither relates nor reconciles them.
     */
    @SerializedName("next_payment_date")
    @Expose
    private String nextPaymentDate;
    @SerializedName("next_repayment_date")
    @Expose
    private String nextRepaymentDate;
    /**
     * Like the other string fields, a missing next cycle stays null, so callers must check before
     * using it.
     */
    @SerializedName("next_statement_repayment_cycle")
    @Expose
    private String nextStatementRepaymentCycle;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(int totalPaid) {
        this.totalPaid = totalPaid;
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

    public void setNextPaymentTotalAmount(int nextPaymentTotalAmount) {
        this.nextPaymentTotalAmount = nextPaymentTotalAmount;
    }

    public double getTotalArrears() {
        return totalArrears;
    }

    public void setTotalArrears(int totalArrears) {
        this.totalArrears = totalArrears;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public String getNextRepaymentDate() {
        return nextRepaymentDate;
    }

    public void setNextRepaymentDate(String nextRepaymentDate) {
        this.nextRepaymentDate = nextRepaymentDate;
    }

    public String getNextStatementRepaymentCycle() {
        return nextStatementRepaymentCycle;
    }

    public void setNextStatementRepaymentCycle(String nextStatementRepaymentCycle) {
        this.nextStatementRepaymentCycle = nextStatementRepaymentCycle;
    }

}
