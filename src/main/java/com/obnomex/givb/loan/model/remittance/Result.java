/*
 * Holds an id, minimum and maximum limits, from and to currency codes, and a display_rate flag,
 * all read from JSON through Gson. It also implements Serializable, so an instance can be written
 * with Java object serialization, and every field is a String or Boolean, both of which are
 * serializable.
 */
package com.obnomex.givb.loan.model.remittance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

	/**
	 * A fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6244907318619353634L;

	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * The limits are strings, so comparing them as text misorders values ("900" sorts after
	 * "1000"), and they must be parsed to numbers before any range check.
	 */
	@SerializedName("max_limit")
	@Expose
	private String maxLimit;
	@SerializedName("min_limit")
	@Expose
	private String minLimit;
	@SerializedName("to_country_currency_code")
	@Expose
	private String toCountryCurrencyCode;
	/**
	 * A boxed Boolean that is null when display_rate is missing, so testing it with
	 * Boolean.TRUE.equals avoids an unboxing exception.
	 */
	@SerializedName("display_rate")
	@Expose
	private Boolean displayRate;
	@SerializedName("from_country_currency_code")
	@Expose
	private String fromCountryCurrencyCode;

	/**
	 * 
	 * @return The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return The maxLimit
	 */
	public String getMaxLimit() {
		return maxLimit;
	}

	/**
	 * 
	 * @param maxLimit
	 *            The max_limit
	 */
	public void setMaxLimit(String maxLimit) {
		this.maxLimit = maxLimit;
	}

	/**
	 * 
	 * @return The toCountryCurrencyCode
	 */
	public String getToCountryCurrencyCode() {
		return toCountryCurrencyCode;
	}

	/**
	 * 
	 * @param toCountryCurrencyCode
	 *            The to_country_currency_code
	 */
	public void setToCountryCurrencyCode(String toCountryCurrencyCode) {
		this.toCountryCurrencyCode = toCountryCurrencyCode;
	}

	/**
	 * 
	 * @return The displayRate
	 */
	public Boolean getDisplayRate() {
		return displayRate;
	}

	/**
	 * 
	 * @param displayRate
	 *            The display_rate
	 */
	public void setDisplayRate(Boolean displayRate) {
		this.displayRate = displayRate;
	}

	/**
	 * 
	 * @return The minLimit
	 */
	public String getMinLimit() {
		return minLimit;
	}

	/**
	 * 
	 * @param minLimit
	 *            The min_limit
	 */
	public void setMinLimit(String minLimit) {
		this.minLimit = minLimit;
	}

	/**
	 * 
	 * @return The fromCountryCurrencyCode
	 */
	public String getFromCountryCurrencyCode() {
		return fromCountryCurrencyCode;
	}

	/**
	 * 
	 * @param fromCountryCurrencyCode
	 *            The from_country_currency_code
	 */
	public void setFromCountryCurrencyCode(String fromCountryCurrencyCode) {
		this.fromCountryCurrencyCode = fromCountryCurrencyCode;
	}

}
