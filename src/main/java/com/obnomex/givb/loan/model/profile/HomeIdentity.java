package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeIdentity {

	/**
	 * Typed Object, so Gson gives a String, a Double for a JSON number, a map, or null. The dates
	 * follow the same rule and are not parsed into date types.
	 */
	@SerializedName("number")
	@Expose
	private Object number;
	@SerializedName("expiry_date")
	@Expose
	private Object expiryDate;
	@SerializedName("issue_date")
	@Expose
	private Object issueDate;

	/**
	 * 
	 * @return
	 *     The number
	 */
	public Object getNumber() {
		return number;
	}

	/**
	 * 
	 * @param number
	 *     The number
	 */
	public void setNumber(Object number) {
		this.number = number;
	}

	/**
	 * 
	 * @return
	 *     The expiryDate
	 */
	public Object getExpiryDate() {
		return expiryDate;
	}

	/**
	 * 
	 * @param expiryDate
	 *     The expiry_date
	 */
	public void setExpiryDate(Object expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * 
	 * @return
	 *     The issueDate
	 */
	public Object getIssueDate() {
		return issueDate;
	}

	/**
	 * 
	 * @param issueDate
	 *     The issue_date
	 */
	public void setIssueDate(Object issueDate) {
		this.issueDate = issueDate;
	}

}
