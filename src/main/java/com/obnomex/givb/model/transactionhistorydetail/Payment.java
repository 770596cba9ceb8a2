package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.SerializedName;

/** How a transaction was paid: the payment mode and its description lines (e.g. the bank). */
public class Payment {

    @SerializedName("payment_code")
    private String paymentCode;
    @SerializedName("payment_mode_name")
    private String paymentModeName;
    @SerializedName("description1")
    private String description1;
    @SerializedName("description2")
    private String description2;

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }
}
