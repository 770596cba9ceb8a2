package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Fee implements Serializable {

    @SerializedName("total_fee")
    private double totalFee;
    @SerializedName("total_spread")
    private double totalSpread;

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalSpread() {
        return totalSpread;
    }

    public void setTotalSpread(double totalSpread) {
        this.totalSpread = totalSpread;
    }
}
