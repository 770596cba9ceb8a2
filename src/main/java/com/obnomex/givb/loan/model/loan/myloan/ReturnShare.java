package com.obnomex.givb.loan.model.loan.myloan;

public class ReturnShare {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
