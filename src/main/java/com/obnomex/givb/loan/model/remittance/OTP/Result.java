/*
 * Holds three strings that Gson reads from the JSON keys otp_type, destination and resend_period,
 * with plain accessors and no checks.
 */
package com.obnomex.givb.loan.model.remittance.OTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("otp_type")
    @Expose
    private String otpType;
    @SerializedName("destination")
    @Expose
    private String destination;
    /**
     * resend_period is kept as text, so any numeric use needs parsing first, and a missing key
     * gives null, which must be checked before parsing.
     */
    @SerializedName("resend_period")
    @Expose
    private String resendPeriod;

    /**
     * 
     * @return
     *     The otpType
     */
    public String getOtpType() {
        return otpType;
    }

    /**
     * 
     * @param otpType
     *     The otp_type
     */
    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    /**
     * 
     * @return
     *     The destination
     */
    public String getDestination() {
        return destination;
    }

    /**
     * 
     * @param destination
     *     The destination
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * 
     * @return
     *     The resendPeriod
     */
    public String getResendPeriod() {
        return resendPeriod;
    }

    /**
     * 
     * @param resendPeriod
     *     The resend_period
     */
    public void setResendPeriod(String resendPeriod) {
        this.resendPeriod = resendPeriod;
    }

}
