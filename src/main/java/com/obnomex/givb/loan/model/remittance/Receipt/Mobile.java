/*
 * Holds a dialing code and a mobile number read from the JSON keys dialing_code and mobile_number
 * as separate strings, so a caller that needs one full number must join them itself.
 */
package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mobile {

    /**
     * Both fields are null when their keys are absent.
     */
    @SerializedName("dialing_code")
    @Expose
    private String dialingCode;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    /**
     * 
     * @return
     *     The dialingCode
     */
    public String getDialingCode() {
        return dialingCode;
    }

    /**
     * 
     * @param dialingCode
     *     The dialing_code
     */
    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    /**
     * 
     * @return
     *     The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * 
     * @param mobileNumber
     *     The mobile_number
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
