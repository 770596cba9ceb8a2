package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("payment_mode_name")
    @Expose
    private String paymentModeName;

    @SerializedName("payment_code")
    @Expose
    private String paymentCode;

    @SerializedName("description1")
    @Expose
    private String description1;

    @SerializedName("description2")
    @Expose
    private String description2;

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }
}
