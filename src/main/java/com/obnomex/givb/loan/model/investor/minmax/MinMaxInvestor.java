package com.obnomex.givb.loan.model.investor.minmax;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A loan organizer's investment rules: the minimum amount, the step between amounts and the
 * currency of its loans.
 */
public class MinMaxInvestor {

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
        @SerializedName("minimum_amount")
        @Expose
        private String minimumAmount;
        @SerializedName("incremental_amount")
        @Expose
        private String incrementalAmount;
        @SerializedName("country_currency")
        @Expose
        private com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency;

        public String getMinimumAmount() {
            return minimumAmount;
        }

        public String getIncrementalAmount() {
            return incrementalAmount;
        }

        public com.obnomex.givb.loan.model.countrycurrency.Result getCountryCurrency() {
            return countryCurrency;
        }
    }
}
