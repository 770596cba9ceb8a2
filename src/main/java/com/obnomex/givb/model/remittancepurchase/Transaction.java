package com.obnomex.givb.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The transaction created by a purchase. Its id opens the receipt.
 */
public class Transaction {

    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    public String getTransactionID() {
        return transactionID;
    }
}
