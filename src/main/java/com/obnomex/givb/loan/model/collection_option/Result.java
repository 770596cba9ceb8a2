/*
 * Models a JSON object with two arrays, payment_mode_group and delivery_time, which Gson maps onto
 * the two lists by their @SerializedName keys.
 */
package com.obnomex.givb.loan.model.collection_option;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Left null rather than empty, so if the JSON has no such key the getter returns null and
     * callers must check before iterating.
     */
    @SerializedName("payment_mode_group")
    @Expose
    private List<PaymentModeGroup> paymentModeGroup = null;
    /**
     * Like paymentModeGroup, this stays null when delivery_time is missing from the JSON.
     */
    @SerializedName("delivery_time")
    @Expose
    private List<DeliveryTime> deliveryTime = null;

    /**
     * @return The paymentModeGroup
     */
    public List<PaymentModeGroup> getPaymentModeGroup() {
        return paymentModeGroup;
    }

    /**
     * @param paymentModeGroup The payment_mode_group
     */
    public void setPaymentModeGroup(List<PaymentModeGroup> paymentModeGroup) {
        this.paymentModeGroup = paymentModeGroup;
    }

    /**
     * @return The deliveryTime
     */
    public List<DeliveryTime> getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * @param deliveryTime The delivery_time
     */
    public void setDeliveryTime(List<DeliveryTime> deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

}
