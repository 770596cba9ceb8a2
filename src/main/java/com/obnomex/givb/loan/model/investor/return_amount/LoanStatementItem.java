package com.obnomex.givb.loan.model.investor.return_amount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanStatementItem {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("amount")
    @Expose
    private double amount;

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }
}
