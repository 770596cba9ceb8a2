/*
 * Gson-mapped e-wallet record. Each field is bound to a snake_case JSON key through
 * @SerializedName and marked @Expose, so it is included when Gson is built to honor only exposed
 * fields. Ids, limits and flags are held as strings, while balance is a double and deposit an int.
 * The accessors only read and write the fields.
 */
package com.obnomex.givb.model.ewallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across changes to this class as
	 * long as the value itself stays the same.
	 */
	private static final long serialVersionUID = 8106126701566182544L;
	
	// ====================================================================================================
	// Class Members
	// ====================================================================================================
	@Expose
    @SerializedName("id")
	private String id;
	@Expose
    @SerializedName("country_currency_code")
	private String countryCurrencyCode;
	/**
	 * Flags such as is_active and is_default are kept as strings, so callers compare text rather
	 * than booleans.
	 */
	@Expose
    @SerializedName("is_active")
	private String isActive;
	@Expose
    @SerializedName("cash_in_limit")
	private String cashInLimit;
	@Expose
    @SerializedName("cash_out_limit")
	private String cashOutLimit;
	@Expose
    @SerializedName("credit_line")
	private String creditLine;
	@Expose
    @SerializedName("min_balance")
	private String minBalance;
	@Expose
    @SerializedName("deposit_limit")
	private String depositLimit;
	/**
	 * balance maps to a double, so a JSON number with a fraction parses directly; a missing key
	 * leaves it at 0.0.
	 */
	@Expose
    @SerializedName("balance")
	private double balance;

	/**
	 * deposit is an int: a missing key leaves it at 0, and Gson fails on a fractional or
	 * out-of-range JSON number here.
	 */
	@Expose
	@SerializedName("deposit")
	private int deposit;

	@Expose
	@SerializedName("is_default")
	private String isDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountryCurrencyCode() {
		return countryCurrencyCode;
	}

	public void setCountryCurrencyCode(String countryCurrencyCode) {
		this.countryCurrencyCode = countryCurrencyCode;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getCashInLimit() {
		return cashInLimit;
	}

	public void setCashInLimit(String cashInLimit) {
		this.cashInLimit = cashInLimit;
	}

	public String getCashOutLimit() {
		return cashOutLimit;
	}

	public void setCashOutLimit(String cashOutLimit) {
		this.cashOutLimit = cashOutLimit;
	}

	public String getCreditLine() {
		return creditLine;
	}

	public void setCreditLine(String creditLine) {
		this.creditLine = creditLine;
	}

	public String getMinBalance() {
		return minBalance;
	}

	public void setMinBalance(String minBalance) {
		this.minBalance = minBalance;
	}

	public String getDepositLimit() {
		return depositLimit;
	}

	public void setDepositLimit(String depositLimit) {
		this.depositLimit = depositLimit;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public int getDeposit() {
		return deposit;
	}

	public void setDeposit(int deposit) {
		this.deposit = deposit;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

}
