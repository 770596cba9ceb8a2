package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID. Limits and flags arrive as strings, while balance
 * and deposit are numeric.
 */
public class EwalletBalanceResult implements Serializable {

    private static final long serialVersionUID = 8106126701566182544L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * is_active and is_default are strings, so test them by text comparison, not as booleans.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    /**
     * Limits are strings, so parse them before comparing with balance.
     */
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
     * This is 0.0 when the key is absent, which cannot be told apart from a real zero balance.
     */
    @SerializedName("balance")
    @Expose
    private double balance;
    /**
     * Held as an int, so a fractional deposit such as 10.5 makes Gson throw during parsing.
     */
    @SerializedName("deposit")
    @Expose
    private int deposit;
    @SerializedName("is_default")
    @Expose
    private String isDefault;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The countryCurrencyCode
     */
    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    /**
     * @param countryCurrencyCode The country_currency_code
     */
    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    /**
     * @return The isActive
     */
    public String getIsActive() {
        return isActive;
    }

    /**
     * @param isActive The is_active
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * @return The cashInLimit
     */
    public String getCashInLimit() {
        return cashInLimit;
    }

    /**
     * @param cashInLimit The cash_in_limit
     */
    public void setCashInLimit(String cashInLimit) {
        this.cashInLimit = cashInLimit;
    }

    /**
     * @return The cashOutLimit
     */
    public String getCashOutLimit() {
        return cashOutLimit;
    }

    /**
     * @param cashOutLimit The cash_out_limit
     */
    public void setCashOutLimit(String cashOutLimit) {
        this.cashOutLimit = cashOutLimit;
    }

    /**
     * @return The creditLine
     */
    public String getCreditLine() {
        return creditLine;
    }

    /**
     * @param creditLine The credit_line
     */
    public void setCreditLine(String creditLine) {
        this.creditLine = creditLine;
    }

    /**
     * @return The minBalance
     */
    public String getMinBalance() {
        return minBalance;
    }

    /**
     * @param minBalance The min_balance
     */
    public void setMinBalance(String minBalance) {
        this.minBalance = minBalance;
    }

    /**
     * @return The depositLimit
     */
    public String getDepositLimit() {
        return depositLimit;
    }

    /**
     * @param depositLimit The deposit_limit
     */
    public void setDepositLimit(String depositLimit) {
        this.depositLimit = depositLimit;
    }

    /**
     * @return The balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * @param balance The balance
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * @return The deposit
     */
    public int getDeposit() {
        return deposit;
    }

    /**
     * @param deposit The deposit
     */
    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * @return The isDefault
     */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * @param isDefault The is_default
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

}
