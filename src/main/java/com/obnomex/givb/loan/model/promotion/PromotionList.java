package com.obnomex.givb.loan.model.promotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the promotion look-ups (by user, by promo code); status 3684 is success.
 */
public class PromotionList {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private Object message;
    @SerializedName("result")
    private List<Result> results;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Object getMessage() {
        return message;
    }

    public List<Result> getResults() {
        return results;
    }
}
