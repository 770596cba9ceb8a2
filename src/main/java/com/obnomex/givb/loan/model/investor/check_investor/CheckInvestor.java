package com.obnomex.givb.loan.model.investor.check_investor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the investor check before an investment: whether the user must pass KYC first.
 */
public class CheckInvestor {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("result")
    @Expose
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("require_kyc")
        @Expose
        private boolean requireKyc;

        public boolean isRequireKyc() {
            return requireKyc;
        }
    }
}
