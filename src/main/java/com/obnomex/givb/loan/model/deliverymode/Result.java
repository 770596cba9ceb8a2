package com.obnomex.givb.loan.model.deliverymode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery mode: its fee per item and usual delivery time.
 */
public class Result implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("fee_per_item")
    @Expose
    private String feePerItem;

    @SerializedName("avg_delivery_time")
    @Expose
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
