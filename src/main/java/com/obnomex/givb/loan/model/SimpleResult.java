package com.obnomex.givb.loan.model;

public class SimpleResult {
    @com.google.gson.annotations.SerializedName("status_code")
    private Integer statusCode;
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
