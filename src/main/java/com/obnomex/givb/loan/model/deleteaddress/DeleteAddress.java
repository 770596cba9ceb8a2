package com.obnomex.givb.loan.model.deleteaddress;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to deleting a delivery address; status 10148 is success.
 */
public class DeleteAddress {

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
