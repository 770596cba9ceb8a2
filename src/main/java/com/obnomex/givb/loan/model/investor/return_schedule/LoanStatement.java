package com.obnomex.givb.loan.model.investor.return_schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cycle of an investment's returns schedule: what is due and what was paid, and whether it is
 * the current cycle (1).
 */
public class LoanStatement extends com.obnomex.givb.loan.model.investor.return_amount.LoanStatement {

    @SerializedName("is_current")
    @Expose
    private int isCurrent;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("total_paid")
    @Expose
    private double totalPaid;

    public int getIsCurrent() {
        return isCurrent;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPaid() {
        return totalPaid;
    }
}
