package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeCollection {

    @SerializedName("deliveryID")
    @Expose
    private String deliveryID;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("delivery_mode_name")
    @Expose
    private String deliveryModeName;

    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;

    @SerializedName("collection_address")
    @Expose
    private CollectionAddress collectionAddress;

    public String getDeliveryID() {
        return deliveryID;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliveryModeName() {
        return deliveryModeName;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public CollectionAddress getCollectionAddress() {
        return collectionAddress;
    }
}
