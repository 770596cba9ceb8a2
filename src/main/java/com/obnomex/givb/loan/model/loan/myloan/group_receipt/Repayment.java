/*
 * Holds the split of one repayment into principal, interest, administration fee and late fee, as
 * Gson reads it from a nested JSON object. The keys are Title Case phrases with spaces and must
 * match exactly, spacing and case included. A key absent from the JSON leaves that part at 0.0.
 */
package com.obnomex.givb.loan.model.loan.myloan.group_receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Repayment {

    @SerializedName("Principal Repayment")
    @Expose
    private double principalRepayment;
    @SerializedName("Loan Administration Fee")
    @Expose
    private double loanAdministrationFee;
    @SerializedName("Late Payment Fee")
    @Expose
    private double latePaymentFee;
    @SerializedName("Interest Repayment")
    @Expose
    private double interestRepayment;

    public double getLoanAdministrationFee() {
        return loanAdministrationFee;
    }

    /**
     * An int overload beside the double one below. A call with an int argument picks this one, and
     * the value is widened on storing, so 25 becomes 25.0.
     */
    public void setLoanAdministrationFee(int loanAdministrationFee) {
        this.loanAdministrationFee = loanAdministrationFee;
    }

    public void setLoanAdministrationFee(double loanAdministrationFee) {
        this.loanAdministrationFee = loanAdministrationFee;
    }

    public double getLatePaymentFee() {
        return latePaymentFee;
    }

    public void setLatePaymentFee(double latePaymentFee) {
        this.latePaymentFee = latePaymentFee;
    }

    public double getInterestRepayment() {
        return interestRepayment;
    }

    public void setInterestRepayment(double interestRepayment) {
        this.interestRepayment = interestRepayment;
    }

    public double getPrincipalRepayment() {
        return principalRepayment;
    }

    public void setPrincipalRepayment(double principalRepayment) {
        this.principalRepayment = principalRepayment;
    }
}
