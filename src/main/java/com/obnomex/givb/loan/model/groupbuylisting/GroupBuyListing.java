package com.obnomex.givb.loan.model.groupbuylisting;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Campaign search answer: each result pairs a running campaign with its product. */
public class GroupBuyListing {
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
