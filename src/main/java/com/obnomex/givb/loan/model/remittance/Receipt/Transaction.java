package com.obnomex.givb.loan.model.remittance.Receipt;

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

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;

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

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
