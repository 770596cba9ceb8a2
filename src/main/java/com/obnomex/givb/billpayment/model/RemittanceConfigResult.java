/*
 * Groups the cash-in and cash-out settings of one JSON response: two fee entries and two lists of
 * payment modes, each filled by Gson under its snake_case key.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RemittanceConfigResult {

    @SerializedName("cash_in_fee")
    @Expose
    private CashInFee cashInFee;

    /**
     * Starts as an empty list, so a fresh instance returns a list here rather than null; a JSON
     * null under this key or a setter call with null can still replace it.
     */
    @SerializedName("cash_in_payment_mode")
    @Expose
    private List<CashInPaymentMode> cashInPaymentMode = new ArrayList<>();

    /**
     * Unlike cash_in_fee this is typed Object, so its runtime type depends on the JSON value
     * received.
     */
    @SerializedName("cash_out_fee")
    @Expose
    private Object cashOutFee;

    @SerializedName("cash_out_payment_mode")
    @Expose
    private List<CashOutPaymentMode> cashOutPaymentMode = new ArrayList<>();

    public CashInFee getCashInFee() {
        return cashInFee;
    }

    public void setCashInFee(CashInFee cashInFee) {
        this.cashInFee = cashInFee;
    }

    public List<CashInPaymentMode> getCashInPaymentMode() {
        return cashInPaymentMode;
    }

    public void setCashInPaymentMode(List<CashInPaymentMode> cashInPaymentMode) {
        this.cashInPaymentMode = cashInPaymentMode;
    }

    public Object getCashOutFee() {
        return cashOutFee;
    }

    public void setCashOutFee(Object cashOutFee) {
        this.cashOutFee = cashOutFee;
    }

    public List<CashOutPaymentMode> getCashOutPaymentMode() {
        return cashOutPaymentMode;
    }

    public void setCashOutPaymentMode(List<CashOutPaymentMode> cashOutPaymentMode) {
        this.cashOutPaymentMode = cashOutPaymentMode;
    }

}
