/*
 * Holds a wallet's balance and limits from a JSON response, bound by Gson key by key, and can also
 * be written with Java serialization. The limits, credit line and minimum balance are text, the
 * balance is a double and the deposit is an int. Callers must parse the text fields before
 * comparing them with the balance. Flags such as is_active and is_default are strings too, so
 * their meaning depends on the values the service sends.
 */
package com.obnomex.givb.loan.model.ewalletbalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

	/**
	 * A fixed value keeps serialized copies readable after recompiling. Changing it makes older
	 * serialized objects fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 8106126701566182544L;
	@SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("cash_in_limit")
    @Expose
    private String cashInLimit;
    @SerializedName("cash_out_limit")
    @Expose
    private String cashOutLimit;
    @SerializedName("credit_line")
    @Expose
    private String creditLine;
    @SerializedName("min_balance")
    @Expose
    private String minBalance;
    @SerializedName("deposit_limit")
    @Expose
    private String depositLimit;
    /**
     * Stored as a double, so binary rounding applies and a value like 0.1 is not exact. A missing
     * key reads as 0.0.
     */
    @SerializedName("balance")
    @Expose
    private double balance;
    /**
     * As an int, a missing key reads as 0 and a fractional JSON value makes parsing fail.
     */
    @SerializedName("deposit")
    @Expose
    private int deposit;
    @SerializedName("is_default")
    @Expose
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
