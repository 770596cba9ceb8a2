package com.obnomex.givb.loan.model.collection_option;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DeliveryTime implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("display_name")
    private String displayName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
