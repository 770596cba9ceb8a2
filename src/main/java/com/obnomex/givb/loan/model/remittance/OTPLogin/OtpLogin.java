package com.obnomex.givb.loan.model.remittance.OTPLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the transaction OTP login: the transaction token in result.access.
 */
public class OtpLogin {

    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private com.obnomex.givb.loan.model.newuserlogin.Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public com.obnomex.givb.loan.model.newuserlogin.Result getResult() {
        return result;
    }
}
