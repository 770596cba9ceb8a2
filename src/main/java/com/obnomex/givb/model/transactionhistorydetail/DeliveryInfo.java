/*
 * Groups the delivery details of a transaction: a delivery object, a shipping address and a list
 * of items, each bound by Gson from its snake_case key.
 */
package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryInfo {

    @SerializedName("delivery")
    @Expose
    private Delivery delivery;
    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;
    /**
     * Starts null and stays null when the key is absent, so a missing list differs from an empty
     * one; check for null before iterating.
     */
    @SerializedName("item")
    @Expose
    private ArrayList<Item> item = null;

    /**
     *
     * @return
     * The delivery
     */
    public Delivery getDelivery() {
        return delivery;
    }

    /**
     *
     * @param delivery
     * The delivery
     */
    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    /**
     *
     * @return
     * The shippingAddress
     */
    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     *
     * @param shippingAddress
     * The shipping_address
     */
    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     *
     * @return
     * The item
     */
    public ArrayList<Item> getItem() {
        // Returns the stored list itself, so changes made through it alter this object's items.
        return item;
    }

    /**
     *
     * @param item
     * The item
     */
    public void setItem(ArrayList<Item> item) {
        this.item = item;
    }

}
