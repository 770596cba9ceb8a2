package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class Transaction {

    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    @SerializedName("transaction_type_code")
    @Expose
    private String transactionTypeCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("items")
    @Expose
    private ArrayList<Item> items = new ArrayList<>();

    public String getTransactionID() {
        return transactionID;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
