package com.obnomex.givb.loan.model.MediaUploadSave;

public class MediaUploadSave {
    @com.google.gson.annotations.SerializedName("status_code")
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
