package com.obnomex.givb.loan.model.loan.attributes;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Result implements Serializable {

    @SerializedName("attribute_value_id")
    private String attributeValueId;
    @SerializedName("attribute_value")
    private String attributeValue;

    public String getAttributeValueId() {
        return attributeValueId;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
