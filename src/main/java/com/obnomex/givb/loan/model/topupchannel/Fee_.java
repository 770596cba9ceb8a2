package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Fee_ implements Serializable {

    @SerializedName("fee")
    private String fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
