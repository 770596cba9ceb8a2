package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionInfo {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("payment_code")
    @Expose
    private String paymentCode;

    @SerializedName("option")
    @Expose
    private String option;

    public String getId() {
        return id;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getOption() {
        return option;
    }
}
