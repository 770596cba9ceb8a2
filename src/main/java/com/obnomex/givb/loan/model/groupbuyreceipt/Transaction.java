package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Transaction {
    @SerializedName("transaction_id")
    private String transactionID;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("country_currency_code")
    private String countryCurrencyCode;
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("items")
    private List<Item> items;

    public String getTransactionID() {
        return transactionID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public Object getRemark() {
        return remark;
    }

    public List<Item> getItems() {
        return items;
    }
}
