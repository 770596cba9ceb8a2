/*
 * Holds one borrower's entry on a group receipt, which Gson fills from the JSON keys in each
 * @SerializedName. That includes a nested repayment object, parsed into Repayment. amount,
 * toAmount and displayRate are separate doubles stored as given, and the class computes nothing
 * from them. It shares its simple name with the repay_overview LoanBorrower but is a distinct type
 * in another package, with a different set of fields.
 */
package com.obnomex.givb.loan.model.loan.myloan.group_receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanBorrower {

    @SerializedName("loan_borrower_id")
    @Expose
    private String loanBorrowerId;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("to_amount")
    @Expose
    private double toAmount;
    @SerializedName("display_rate")
    @Expose
    private double displayRate;
    /**
     * Parsed from a nested JSON object. It is null when the repayment key is absent or set to JSON
     * null, so check it before reading its fee parts.
     */
    @SerializedName("repayment")
    @Expose
    private Repayment repayment;

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getToAmount() {
        return toAmount;
    }

    public void setToAmount(double toAmount) {
        this.toAmount = toAmount;
    }

    public double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(double displayRate) {
        this.displayRate = displayRate;
    }

    public Repayment getRepayment() {
        return repayment;
    }

    public void setRepayment(Repayment repayment) {
        this.repayment = repayment;
    }

    public String getLoanBorrowerId() {
        return loanBorrowerId;
    }

    public void setLoanBorrowerId(String loanBorrowerId) {
        this.loanBorrowerId = loanBorrowerId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
