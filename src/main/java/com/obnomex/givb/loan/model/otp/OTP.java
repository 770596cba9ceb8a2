package com.obnomex.givb.loan.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an OTP request; the KYC confirmation screen only keeps it.
 */
public class OTP {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
}
