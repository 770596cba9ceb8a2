package com.obnomex.givb.loan.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply read only for its status code and message.
 */
public class SimpleResult {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
