package com.obnomex.givb.loan.model.deliverymode;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Delivery modes available for an item (10100). */
public class DeliveryModeList {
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
