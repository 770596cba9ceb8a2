/*
 * Groups, under one id, the cash-in and cash-out payment options that Gson reads from the keys
 * cash_in_payment_mode and cash_out_payment_mode, each held as an ArrayList of its own element
 * type.
 */
package com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Both lists start empty, so a response without one of these keys yields an empty list rather
     * than null.
     */
    @SerializedName("cash_in_payment_mode")
    @Expose
    private ArrayList<CashInPaymentMode> cashInPaymentMode = new ArrayList<>();
    @SerializedName("cash_out_payment_mode")
    @Expose
    private ArrayList<CashOutPaymentMode> cashOutPaymentMode = new ArrayList<>();

    /**
     * 
     * @return
     *     The cashInPaymentMode
     */
    public ArrayList<CashInPaymentMode> getCashInPaymentMode() {
        // Returns the live list, so edits by the caller change this object.
        return cashInPaymentMode;
    }

    /**
     * 
     * @param cashInPaymentMode
     *     The cash_in_payment_mode
     */
    public void setCashInPaymentMode(ArrayList<CashInPaymentMode> cashInPaymentMode) {
        this.cashInPaymentMode = cashInPaymentMode;
    }

    /**
     * 
     * @return
     *     The cashOutPaymentMode
     */
    public ArrayList<CashOutPaymentMode> getCashOutPaymentMode() {
        return cashOutPaymentMode;
    }

    /**
     * 
     * @param cashOutPaymentMode
     *     The cash_out_payment_mode
     */
    public void setCashOutPaymentMode(ArrayList<CashOutPaymentMode> cashOutPaymentMode) {
        // Replaces the reference, and a null argument is stored as given.
        this.cashOutPaymentMode = cashOutPaymentMode;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

}
