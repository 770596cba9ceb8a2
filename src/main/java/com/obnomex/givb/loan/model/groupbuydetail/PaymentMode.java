package com.obnomex.givb.loan.model.groupbuydetail;

import com.google.gson.annotations.SerializedName;

public class PaymentMode {
    @SerializedName("payment_code")
    private String paymentCode;
    @SerializedName("name")
    private String name;
    @SerializedName("total_payment_mode_fee")
    private double totalPaymentModeFee;

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getName() {
        return name;
    }

    public double getTotalPaymentModeFee() {
        return totalPaymentModeFee;
    }
}
