/*
 * Holds an investor's return breakdown as Gson decodes it: principal and interest repayments,
 * investor interest, several totals and a list of per-statement entries. Numeric totals are
 * doubles, but total_interest is kept as a string, so the two kinds cannot be added without
 * parsing.
 */
package com.obnomex.givb.loan.model.investor.return_amount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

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
     * Unlike its neighbours, total_interest is text, so a missing key gives null here rather than
     * 0.0.
     */
    @SerializedName("total_interest")
    @Expose
    private String totalInterest;
    @SerializedName("total_statement")
    @Expose
    private double totalStatement;
    /**
     * total_repayment_cycle is decoded as a double, so a count such as 12 comes back as 12.0 and
     * needs a cast where a whole number is expected.
     */
    @SerializedName("total_repayment_cycle")
    @Expose
    private double totalRepaymentCycle;
    @SerializedName("total_return")
    @Expose
    private double totalReturn;

    /**
     * This stays null unless the JSON has loan_statements; an empty JSON array gives an empty list
     * instead.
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

    public void setInvestorInterest(int investorInterest) {
        this.investorInterest = investorInterest;
    }

    public double getTotalInterestRepayment() {
        return totalInterestRepayment;
    }

    public void setTotalInterestRepayment(int totalInterestRepayment) {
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

    public void setTotalStatement(int totalStatement) {
        this.totalStatement = totalStatement;
    }

    public double getTotalRepaymentCycle() {
        return totalRepaymentCycle;
    }

    public void setTotalRepaymentCycle(int totalRepaymentCycle) {
        this.totalRepaymentCycle = totalRepaymentCycle;
    }

    public double getTotalReturn() {
        return totalReturn;
    }

    public void setTotalReturn(int totalReturn) {
        this.totalReturn = totalReturn;
    }

    public List<LoanStatement> getLoanStatements() {
        return loanStatements;
    }

    public void setLoanStatements(List<LoanStatement> loanStatements) {
        this.loanStatements = loanStatements;
    }

}
