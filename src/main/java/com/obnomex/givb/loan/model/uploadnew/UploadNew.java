package com.obnomex.givb.loan.model.uploadnew;

import com.google.gson.annotations.SerializedName;

/** Answer of an image upload (business selfie, ID photos, dynamic image fields): status_code, message and the stored image. */
public class UploadNew {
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
