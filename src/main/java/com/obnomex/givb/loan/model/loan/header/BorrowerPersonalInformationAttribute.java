package com.obnomex.givb.loan.model.loan.header;

public class BorrowerPersonalInformationAttribute {
    @com.google.gson.annotations.SerializedName("attribute_code")
    private String attributeCode;
    private String value;

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getValue() {
        return value;
    }
}
