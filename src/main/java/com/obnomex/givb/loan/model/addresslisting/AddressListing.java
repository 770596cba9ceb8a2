package com.obnomex.givb.loan.model.addresslisting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account's delivery addresses; status 10146 is success.
 */
public class AddressListing {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<Result> result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
