package com.obnomex.givb.loan.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply read only for its status code and message.
 */
public class StatusCodeAndMessage {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
