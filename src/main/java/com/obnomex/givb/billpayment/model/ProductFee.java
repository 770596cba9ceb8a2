package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fees of a bill product, one entry per payment mode with its service and payment mode fees.
 */
public class ProductFee {

    @SerializedName("payment_mode")
    @Expose
    private ArrayList<PaymentMode> paymentMode;

    public ArrayList<PaymentMode> getPaymentMode() {
        return paymentMode;
    }
}
