package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("payment_mode_name")
    private String paymentModeName;

    public String getPaymentModeName() {
        return paymentModeName;
    }
}
