package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of loans open for investment, or of the user's investments, with the total count.
 */
public class InvestorListing {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("total")
    @Expose
    private long total;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public int getStatusCode() {
        return statusCode;
    }

    public long getTotal() {
        return total;
    }

    public List<Result> getResult() {
        return result;
    }
}
