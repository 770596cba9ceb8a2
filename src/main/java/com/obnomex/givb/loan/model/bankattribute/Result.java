package com.obnomex.givb.loan.model.bankattribute;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("attribute")
    private String attribute;
    @SerializedName("value")
    private List<Value> value;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }
}
