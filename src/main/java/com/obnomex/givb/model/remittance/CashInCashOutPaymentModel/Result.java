/*
 * Binds one JSON result object, keeping its id as text and gathering its cash-in and cash-out
 * payment options into two separate lists of CashInPaymentMode and CashOutPaymentMode.
 */
package com.obnomex.givb.model.remittance.CashInCashOutPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Both lists start empty, so a missing key yields an empty list rather than null; getters and
     * setters hand over the live list without copying it.
     */
    @SerializedName("cash_in_payment_mode")
    @Expose
    private ArrayList<CashInPaymentMode> cashInPaymentMode = new ArrayList<CashInPaymentMode>();
    @SerializedName("cash_out_payment_mode")
    @Expose
    private ArrayList<CashOutPaymentMode> cashOutPaymentMode = new ArrayList<CashOutPaymentMode>();

    public ArrayList<CashInPaymentMode> getCashInPaymentMode() {
        return cashInPaymentMode;
    }

    public void setCashInPaymentMode(ArrayList<CashInPaymentMode> cashInPaymentMode) {
        this.cashInPaymentMode = cashInPaymentMode;
    }

    public ArrayList<CashOutPaymentMode> getCashOutPaymentMode() {
        return cashOutPaymentMode;
    }

    public void setCashOutPaymentMode(ArrayList<CashOutPaymentMode> cashOutPaymentMode) {
        this.cashOutPaymentMode = cashOutPaymentMode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
