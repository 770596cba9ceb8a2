/*
 * Pairs a dialing code with a mobile number, both decoded by Gson as strings. Each part is null
 * when its key is absent, and the Serializable marker lets an instance be passed in serialized
 * form.
 */
package com.obnomex.givb.topup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileNo implements Serializable {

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
