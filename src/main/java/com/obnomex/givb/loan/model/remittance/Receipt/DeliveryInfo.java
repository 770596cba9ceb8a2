package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The delivery that goes with a remittance (home collection): its delivery transaction id and when
 * it was last updated.
 */
public class DeliveryInfo {

    @SerializedName("delivery")
    @Expose
    private Delivery delivery;

    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;

    public Delivery getDelivery() {
        return delivery;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public static class Delivery {

        @SerializedName("delivery_transactionID")
        @Expose
        private String deliveryTransactionID;
        @SerializedName("updated_at")
        @Expose
        private Object updatedAt;

        public String getDeliveryTransactionID() {
            return deliveryTransactionID;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }
    }
}
