/*
 * Holds a phone contact split into a dialing code and a local number, both Strings bound by Gson
 * from snake_case keys.
 */
package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mobile {

    @SerializedName("dialing_code")
    @Expose
    private String dialingCode;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    /**
     *
     * @return
     * The dialingCode
     */
    public String getDialingCode() {
        // Nothing here joins the two parts, so callers combine the dialing code and number
        // themselves; either one may be null if its key was missing.
        return dialingCode;
    }

    /**
     *
     * @param dialingCode
     * The dialing_code
     */
    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    /**
     *
     * @return
     * The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     *
     * @param mobileNumber
     * The mobile_number
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
