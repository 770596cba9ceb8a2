/*
 * Holds a phone number split into a dialing code and a local number. Both are kept as Strings, so
 * Gson stores the text of dialing_code and mobile_number as sent, and each field stays null when
 * its key is absent.
 */
package com.obnomex.givb.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileNo {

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
