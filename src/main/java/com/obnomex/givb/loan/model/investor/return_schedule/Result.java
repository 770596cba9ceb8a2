/*
 * Holds one investor return-schedule response that Gson builds by filling each field from the JSON
 * key named in its @SerializedName. @Expose keeps a field when Gson is set to skip fields without
 * that annotation. Every total is a double except totalInterest, which is kept as text, and
 * loanStatements carries the per-statement rows. The setters only store what they are given; no
 * total is computed here or checked against another.
 */
package com.obnomex.givb.loan.model.investor.return_schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * The two repayment keys contain a space and capitals, so no Java name can match them and the
     * annotation alone links key to field; a key missing from the JSON leaves the double at 0.0.
     */
    @SerializedName("Principal Repayment")
    @Expose
    private double principalRepayment;
    @SerializedName("Interest Repayment")
    @Expose
    private double interestRepayment;
    @SerializedName("investor_interest")
    @Expose
    private double investorInterest;
    @SerializedName("total_interest_repayment")
    @Expose
    private double totalInterestRepayment;
    /**
     * Unlike the other totals this is a String, so any sum or comparison needs a parse first, and
     * a missing key gives null rather than 0.0.
     */
    @SerializedName("total_interest")
    @Expose
    private String totalInterest;
    @SerializedName("total_statement")
    @Expose
    private double totalStatement;
    @SerializedName("total_repayment_cycle")
    @Expose
    private double totalRepaymentCycle;
    @SerializedName("total_profit")
    @Expose
    private double totalProfit;
    @SerializedName("total_return")
    @Expose
    private double totalReturn;
    /**
     * Stays null until Gson or the setter assigns it, so callers must check for null before
     * iterating; a JSON empty array gives an empty list instead.
     */
    @SerializedName("loan_statements")
    @Expose
    private List<LoanStatement> loanStatements = null;

    public double getPrincipalRepayment() {
        return principalRepayment;
    }

    public void setPrincipalRepayment(double principalRepayment) {
        this.principalRepayment = principalRepayment;
    }

    public double getInterestRepayment() {
        return interestRepayment;
    }

    public void setInterestRepayment(double interestRepayment) {
        this.interestRepayment = interestRepayment;
    }

    public double getInvestorInterest() {
        return investorInterest;
    }

    public void setInvestorInterest(double investorInterest) {
        this.investorInterest = investorInterest;
    }

    public double getTotalInterestRepayment() {
        return totalInterestRepayment;
    }

    public void setTotalInterestRepayment(double totalInterestRepayment) {
        this.totalInterestRepayment = totalInterestRepayment;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getTotalStatement() {
        return totalStatement;
    }

    public void setTotalStatement(double totalStatement) {
        this.totalStatement = totalStatement;
    }

    public double getTotalRepaymentCycle() {
        return totalRepaymentCycle;
    }

    /**
     * Takes an int that Java widens to double on assignment, e.g. 12 is stored as 12.0, so a
     * fractional value cannot be set through this method.
     */
    public void setTotalRepaymentCycle(int totalRepaymentCycle) {
        this.totalRepaymentCycle = totalRepaymentCycle;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    /**
     * Same int parameter as setTotalRepaymentCycle: a profit of 250 is stored as 250.0, and cents
     * cannot be passed in here.
     */
    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public double getTotalReturn() {
        return totalReturn;
    }

    public void setTotalReturn(double totalReturn) {
        this.totalReturn = totalReturn;
    }

    public List<LoanStatement> getLoanStatements() {
        return loanStatements;
    }

    public void setLoanStatements(List<LoanStatement> loanStatements) {
        this.loanStatements = loanStatements;
    }

}
