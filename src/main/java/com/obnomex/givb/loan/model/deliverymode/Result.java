package com.obnomex.givb.loan.model.deliverymode;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("fee_per_item")
    private String feePerItem;
    @SerializedName("avg_delivery_time")
    private String avgDeliveryTime;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFeePerItem() {
        return feePerItem;
    }

    public String getAvgDeliveryTime() {
        return avgDeliveryTime;
    }
}
