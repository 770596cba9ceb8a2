package com.obnomex.givb.loan.model.addressupdate;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to changing a delivery address; status 10144 is success.
 */
public class AddressUpdate {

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
