/*
 * Wraps a JSON response made of a status code, a message and a list of PaymentAttributesResult
 * entries decoded by Gson, and names the string codes for attribute kinds.
 */
package com.obnomex.givb.topup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentAttributes implements Serializable {
	
	public static final String CODE_OCCUPATION="occupation";
	public static final String CODE_SALARY="salary";
	public static final String CODE_CURRENCY_SALARY="salary_currency_code";
	public static final String CODE_INCOME_SOURCE="income_source";
	public static final String CODE_NATURE_BUSINESS="nature_business";
	public static final String CODE_ID_TYPE="id_type";
	/**
	 * CODE_ holds the same "occupation" value as CODE_OCCUPATION, so both match the same input and
	 * cannot both be case labels in one switch.
	 */
	public static final String CODE_="occupation";
	public static final String CODE_NATIONALITY = "nationality";

	/**
	 * statusCode is an Integer and is null when the key is absent, so unboxing it into an int then
	 * throws NullPointerException.
	 */
	@SerializedName("status_code")
	@Expose
	private Integer statusCode;
	@SerializedName("result")
	@Expose
	private List<PaymentAttributesResult> result = null;
	@SerializedName("message")
	@Expose
	private String message;
	/**
	 * A fixed value keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8936741348640204582L;

	public Integer getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public List<PaymentAttributesResult> getResult() {
		return result;
	}

	public void setResult(List<PaymentAttributesResult> result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
