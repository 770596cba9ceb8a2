package com.obnomex.givb.loan.model.addaddress;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a delivery address (status 10140): the stored address.
 */
public class AddAddress {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private com.obnomex.givb.loan.model.addresslisting.Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public com.obnomex.givb.loan.model.addresslisting.Result getResult() {
        return result;
    }
}
