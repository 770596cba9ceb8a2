package com.obnomex.givb.topup.request;

import com.google.gson.annotations.SerializedName;

/** Answer to a self top-up request: 5500 sent, 5517 a request is already pending. */
public class TopUpRequest {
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
