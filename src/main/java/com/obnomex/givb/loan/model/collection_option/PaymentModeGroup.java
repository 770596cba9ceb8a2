package com.obnomex.givb.loan.model.collection_option;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PaymentModeGroup implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("attribute")
    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
