package com.obnomex.givb.loan.model.attributes;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Attribute implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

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
