package com.obnomex.givb.loan.model.groupbuydetail;

import com.google.gson.annotations.SerializedName;

public class Fee {
    @SerializedName("name")
    private String name;
    @SerializedName("transaction_fee")
    private String transactionFee;
    @SerializedName("is_percentage")
    private boolean isPercentage;

    public String getName() {
        return name;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public boolean isIsPercentage() {
        return isPercentage;
    }
}
