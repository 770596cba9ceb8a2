/*
 * Groups the fee entries, fee totals and payment modes of one section. Gson fills the two lists
 * with Fee_ and PaymentMode_ elements.
 */
package com.obnomex.givb.loan.model.salary.employer.FeePayslip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalarySend {

    /**
     * The lists start null and stay null when the key is missing, so callers must null-check them
     * before iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee_> fee = null;
    @SerializedName("total_service_fee")
    @Expose
    private Double totalServiceFee;
    /**
     * The percentage total is an Integer, so a fractional JSON number such as 2.5 makes Gson
     * throw. total_service_fee, held as a Double, accepts both 3 and 3.5.
     */
    @SerializedName("total_service_fee_percentage")
    @Expose
    private Integer totalServiceFeePercentage;
    @SerializedName("payment_mode")
    @Expose
    private List<PaymentMode_> paymentMode = null;

    public List<Fee_> getFee() {
        return fee;
    }

    public void setFee(List<Fee_> fee) {
        this.fee = fee;
    }

    public Double getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(Double totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public Integer getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    public void setTotalServiceFeePercentage(Integer totalServiceFeePercentage) {
        this.totalServiceFeePercentage = totalServiceFeePercentage;
    }

    public List<PaymentMode_> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<PaymentMode_> paymentMode) {
        this.paymentMode = paymentMode;
    }

}
