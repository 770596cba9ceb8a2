package com.obnomex.givb.loan.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * What a promotion gives: its amount and the kind of transaction it is for.
 */
public class PromoRewardInfo {

    @SerializedName("amount")
    private String amount;
    @SerializedName("transaction_type")
    private String transactionType;

    public String getAmount() {
        return amount;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
