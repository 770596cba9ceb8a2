package com.obnomex.givb.topup.model;

import com.google.gson.annotations.SerializedName;

/** An answer whose result is a plain string (the uploaded receipt's image name). */
public class SimpleJSON {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("result")
    private String result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}
