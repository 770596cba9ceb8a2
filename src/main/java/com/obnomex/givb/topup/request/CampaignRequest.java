package com.obnomex.givb.topup.request;

import com.google.gson.annotations.SerializedName;

/** Answer to a web top-up request (8021): result.payment_response is the bank page's JSON. */
public class CampaignRequest {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("result")
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("payment_response")
        private String paymentResponse;

        public String getPaymentResponse() {
            return paymentResponse;
        }
    }
}
