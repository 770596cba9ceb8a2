package com.obnomex.givb.loan.model.loan.myloan;

public class CurrentStatement {
    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
