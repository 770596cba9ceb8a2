package com.obnomex.givb.loan.model.remittance_config_v2;

import com.google.gson.annotations.SerializedName;

public class Fee_ {

    @SerializedName("fee")
    private String fee;

    public String getFee() {
        return fee;
    }
}
