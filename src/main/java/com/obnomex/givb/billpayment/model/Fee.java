/*
 * Gson-mapped fee pair holding a total spread and a total fee, both doubles bound to snake_case
 * keys; CashInPaymentMode and CashOutPaymentMode hold lists of it.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fee {

    @SerializedName("total_spread")
    @Expose
    private double totalSpread;
    /**
     * Both fields are primitives and read 0.0 when the JSON leaves them out.
     */
    @SerializedName("total_fee")
    @Expose
    private double totalFee;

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

    /**
     * 
     * @return
     *     The totalFee
     */
    public double getTotalFee() {
        return totalFee;
    }

    /**
     * 
     * @param totalFee
     *     The total_fee
     */
    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }


}
