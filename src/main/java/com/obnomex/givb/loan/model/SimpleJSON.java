package com.obnomex.givb.loan.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose result is a single string (an uploaded photo's address, for instance).
 */
public class SimpleJSON {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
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
