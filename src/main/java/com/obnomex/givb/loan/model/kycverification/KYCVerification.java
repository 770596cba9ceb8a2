package com.obnomex.givb.loan.model.kycverification;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the KYC details being sent (account_service/user/profile/edit).
 */
public class KYCVerification {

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
