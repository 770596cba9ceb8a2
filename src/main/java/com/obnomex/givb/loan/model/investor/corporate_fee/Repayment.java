/*
 * Holds the repayment side of a fee response decoded by Gson: a fee, a total service fee and its
 * percentage, and the PaymentMode_ entries, using the same JSON keys as Investment.
 */
package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Repayment {

    @SerializedName("fee")
    @Expose
    private Object fee;
    @SerializedName("total_service_fee_percentage")
    @Expose
    private Object totalServiceFeePercentage;
    /**
     * Starts null and stays null when payment_mode is absent, so iterating it needs a null check;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("payment_mode")
    @Expose
    private List<PaymentMode_> paymentMode = null;
    @SerializedName("total_service_fee")
    @Expose
    private Object totalServiceFee;

    public Object getFee() {
        return fee;
    }

    public void setFee(Object fee) {
        this.fee = fee;
    }

    public Object getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    public void setTotalServiceFeePercentage(Object totalServiceFeePercentage) {
        this.totalServiceFeePercentage = totalServiceFeePercentage;
    }

    public List<PaymentMode_> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<PaymentMode_> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Object getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(Object totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }
}
