package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The transaction of a receipt.
 */
public class Transaction {

    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    /**
     * For example "local_cashin".
     */
    @SerializedName("transaction_type_code")
    @Expose
    private String transactionTypeCode;
    /**
     * Shown as the counterpart's name when the transaction has no remittance.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Starts empty, so a reply without items still iterates.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<Item> items = new ArrayList<>();

    public String getTransactionID() {
        return transactionID;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
