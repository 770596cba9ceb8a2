package com.obnomex.givb.loan.model.uploadimage;

import com.google.gson.annotations.SerializedName;

/** Answer of the profile photo upload: status_code, message and the stored image. */
public class UploadImage {
    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
