/*
 * Holds a phone number split into its dialing code and local number, each read by Gson from its
 * own JSON key. Both stay separate Strings, and nothing here joins them or checks their format.
 */
package com.obnomex.givb.loan.model.otp;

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
	 * The dialingCode
	 */
	public String getDialingCode() {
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
