package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Collection {

    @SerializedName("payment_code")
    @Expose
    private String paymentCode;

    public String getPaymentCode() {
        return paymentCode;
    }
}
