package com.obnomex.givb.loan.model.investor.create_investor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of registering the user as an investor after KYC.
 */
public class CreateInvestor {

    @SerializedName("status_code")
    @Expose
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
