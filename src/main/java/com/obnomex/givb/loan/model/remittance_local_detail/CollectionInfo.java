package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionInfo {

    @SerializedName("payment_code")
    @Expose
    private String paymentCode;

    @SerializedName("option")
    @Expose
    private Object option;

    public String getPaymentCode() {
        return paymentCode;
    }

    public Object getOption() {
        return option;
    }
}
