package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Remittance {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("from_amount")
    @Expose
    private double fromAmount;

    @SerializedName("to_amount")
    @Expose
    private double toAmount;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("pending_status")
    @Expose
    private String pendingStatus;

    public String getId() {
        return id;
    }

    public double getFromAmount() {
        return fromAmount;
    }

    public double getToAmount() {
        return toAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getPendingStatus() {
        return pendingStatus;
    }
}
