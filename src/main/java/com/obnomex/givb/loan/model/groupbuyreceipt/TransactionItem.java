package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;

public class TransactionItem {
    @SerializedName("id")
    private String id;
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("unit_price")
    private String unitPrice;
    @SerializedName("net_amount")
    private String netAmount;

    public String getId() {
        return id;
    }

    public String getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getNetAmount() {
        return netAmount;
    }
}
