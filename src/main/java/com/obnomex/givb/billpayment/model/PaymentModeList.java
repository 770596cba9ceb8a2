package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payment modes, used to turn a payment code into its name.
 */
public class PaymentModeList {

    @SerializedName("result")
    @Expose
    private List<PaymentModeResult> result;

    public List<PaymentModeResult> getResult() {
        return result;
    }
}
