/*
 * Holds a phone number as a dialing code plus a local number under the keys dialing_code and
 * mobile_number, matching the deliveryrequest Mobile class field for field. Because it is a
 * separate type, one cannot be assigned to the other without copying.
 */
package com.obnomex.givb.loan.model.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileNo {

    @SerializedName("dialing_code")
    @Expose
    private String dialingCode;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
