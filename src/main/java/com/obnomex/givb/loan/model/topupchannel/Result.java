/*
 * Top-level result of a Gson parse that groups one Fee, a list of PaymentMode entries, an integer
 * total and an Info object, each under its own JSON key, with plain accessors and no logic.
 */
package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Result implements Serializable
{

    @SerializedName("fee")
    @Expose
    private Fee fee;
    /**
     * Initialised empty so a missing key yields an empty list rather than null. totalFee below is
     * an int, so a fractional JSON number there makes the parse fail.
     */
    @SerializedName("payment_mode")
    @Expose
    private List<PaymentMode> paymentMode = new ArrayList<PaymentMode>();
    @SerializedName("total_fee")
    @Expose
    private int totalFee;
    @SerializedName("info")
    @Expose
    private Info info;
    private final static long serialVersionUID = -6997030492282006869L;

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public List<PaymentMode> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<PaymentMode> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

}
