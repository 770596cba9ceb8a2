package com.obnomex.givb.loan.model.deliveryrequest;

import com.google.gson.annotations.SerializedName;

/** Answer to a delivery request (10110). */
public class DeliveryRequest {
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
