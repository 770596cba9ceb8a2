package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;

/** A charge line of a transaction (delivery, gst, payment_fee, discount ...). */
public class Item {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("description")
    private String description;
    @SerializedName("net_amount")
    private String netAmount;

    public String getItemType() {
        return itemType;
    }

    public String getDescription() {
        return description;
    }

    public String getNetAmount() {
        return netAmount;
    }
}
