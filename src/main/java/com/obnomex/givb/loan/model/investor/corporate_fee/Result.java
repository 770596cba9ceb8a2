/*
 * Top-level fee result that Gson fills from a JSON object with the capitalised keys Investment and
 * Repayment; the keys are case-sensitive, so lowercase keys leave both fields null.
 */
package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("Investment")
    @Expose
    private Investment investment;
    @SerializedName("Repayment")
    @Expose
    private Repayment repayment;

    public Investment getInvestment() {
        return investment;
    }

    public void setInvestment(Investment investment) {
        this.investment = investment;
    }

    public Repayment getRepayment() {
        return repayment;
    }

    public void setRepayment(Repayment repayment) {
        this.repayment = repayment;
    }
}
