package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("payment_mode_name")
    @Expose
    private String paymentModeName;

    public String getPaymentModeName() {
        return paymentModeName;
    }
}
