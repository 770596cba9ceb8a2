package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment made for the transaction.
 */
public class Payment {

    @SerializedName("payment_mode_name")
    @Expose
    private String paymentModeName;

    public String getPaymentModeName() {
        return paymentModeName;
    }
}
