package com.obnomex.givb.loan.model.loan;

public class LoanAttribute {
    private String id;
    private String attribute_code;
    private String code;
    private String value;

    public String getId() {
        return id;
    }

    public String getAttribute_code() {
        return attribute_code;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
