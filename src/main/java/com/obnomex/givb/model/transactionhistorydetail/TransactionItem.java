package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.SerializedName;

/** One line of a transaction: its type (corporate_service, discount ...), amount and description. */
public class TransactionItem {

    @SerializedName("item_type")
    private String itemType;
    @SerializedName("net_amount")
    private String netAmount;
    @SerializedName("description")
    private String description;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("name")
    private String name;

    public String getItemType() {
        return itemType;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }
}
