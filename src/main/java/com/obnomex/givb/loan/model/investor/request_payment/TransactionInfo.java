package com.obnomex.givb.loan.model.investor.request_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionInfo {

    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    public String getTransactionID() {
        return transactionID;
    }
}
