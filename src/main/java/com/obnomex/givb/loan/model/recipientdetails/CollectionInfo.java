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
    private com.google.gson.JsonElement option;

    public String getId() {
        return id;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public com.google.gson.JsonElement getOption() {
        return option;
    }
}
