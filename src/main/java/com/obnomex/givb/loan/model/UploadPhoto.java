package com.obnomex.givb.loan.model;

public class UploadPhoto {
    @com.google.gson.annotations.SerializedName("status_code")
    private Integer statusCode;
    private String message;
    private String result;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
