/*
 * Phone number kept as two Strings, the dialing code and the local number, bound to "dialing_code"
 * and "mobile_number" for Gson. It is Serializable but declares no serialVersionUID, so the JVM
 * derives one from the class shape. Changing the class can then stop older serialized copies from
 * loading.
 */
package com.obnomex.givb.loan.model.profile;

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
