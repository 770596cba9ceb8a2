package com.obnomex.givb.loan.model.remittanceattributes;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Value implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
