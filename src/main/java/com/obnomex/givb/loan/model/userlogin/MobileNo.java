/*
 * Gson model for a phone number split into dialing_code and mobile_number; both stay as strings,
 * so leading zeros or a plus sign in the JSON are kept unchanged.
 */
package com.obnomex.givb.loan.model.userlogin;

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
