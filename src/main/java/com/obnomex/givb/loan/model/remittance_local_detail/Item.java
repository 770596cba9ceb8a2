package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("item_type")
    @Expose
    private String itemType;

    @SerializedName("net_amount")
    @Expose
    private String netAmount;

    @SerializedName("description")
    @Expose
    private String description;

    public String getItemType() {
        return itemType;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getDescription() {
        return description;
    }
}
