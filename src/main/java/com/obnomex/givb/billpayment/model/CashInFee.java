/*
 * Gson-mapped model of a cash-in fee response: a list of RemittanceConfigItem entries plus a total
 * fee and a total spread. @SerializedName binds each of these to its snake_case JSON key.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CashInFee {

    /**
     * Initialized to an empty list, so a new instance never starts with null items.
     */
    @SerializedName("items")
    @Expose
    private List<RemittanceConfigItem> items = new ArrayList<RemittanceConfigItem>();
    /**
     * Held as an int, so Gson must read a whole number here, while Fee keeps total_fee as a
     * double.
     */
    @SerializedName("total_fee")
    @Expose
    private int totalFee;
    @SerializedName("total_spread")
    @Expose
    private double totalSpread;

    /**
     * 
     * @return
     *     The items
     */
    public List<RemittanceConfigItem> getItems() {
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    public void setItems(List<RemittanceConfigItem> items) {
        this.items = items;
    }

    /**
     * 
     * @return
     *     The totalFee
     */
    public int getTotalFee() {
        return totalFee;
    }

    /**
     * 
     * @param totalFee
     *     The total_fee
     */
    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * 
     * @return
     *     The totalSpread
     */
    public double getTotalSpread() {
        return totalSpread;
    }

    /**
     * 
     * @param totalSpread
     *     The total_spread
     */
    public void setTotalSpread(double totalSpread) {
        this.totalSpread = totalSpread;
    }

}
