/*
 * Holds the investment side of a fee response as decoded by Gson: a fee, a total service fee and
 * its percentage, plus the list of PaymentMode entries. Repayment uses the same four keys but
 * lists PaymentMode_ entries.
 */
package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Investment {

    /**
     * The fee fields are Object, so a JSON number arrives as a Double (15 becomes 15.0) and a JSON
     * string stays a String.
     */
    @SerializedName("fee")
    @Expose
    private Object fee;
    @SerializedName("total_service_fee_percentage")
    @Expose
    private Object totalServiceFeePercentage;
    @SerializedName("payment_mode")
    @Expose
    private List<PaymentMode> paymentMode = null;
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

    public List<PaymentMode> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<PaymentMode> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Object getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(Object totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }
}
