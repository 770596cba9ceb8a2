package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One answer of a recipient's details, by attribute code (full_name, nationality ...). */
public class Attribute implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("value")
    private String value;
    @SerializedName("attribute_value_id")
    private Object attributeValueId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getAttributeValueId() {
        return attributeValueId;
    }

    public void setAttributeValueId(Object attributeValueId) {
        this.attributeValueId = attributeValueId;
    }
}
