/*
 * Accumulates the state of a payment being set up, from amounts and fees through currencies, bank
 * account and cash modes to the chosen payment mode, with one setter per field and no computation
 * between them. Nothing here derives totals, so a caller that sets amount and fee must also set
 * totalPrice and totalFees itself. It implements Serializable so Java serialization can write the
 * whole object, which only succeeds when every non-null field value is itself serializable.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.SerializedName;

import com.obnomex.givb.loan.model.bankattribute.Value;
import java.io.Serializable;

public class PaymentSetUp implements Serializable {


    public static final String OBJ_NAME = "PaymentSetUp";
    public static final int TYPE_DOMESTIC_REMIT = 101;
    public static final int TYPE_INTERNATIONAL_REMIT = 102;
    private double fee;
    private double totalPrice;
    private double amount;
    private double totalFees;
    private double exchangedAmount;
    /**
     * Only this field carries a SerializedName, so with Gson's default naming the receiver amount
     * uses the key "paymentsetup" while every other field uses its Java name as its key.
     */
    @SerializedName("paymentsetup")
    private double receiverAmount;
    /**
     * The destination and source currencies are held as PaymentModeResult references, and the
     * setters keep the passed object rather than a copy.
     */
    private PaymentModeResult toCountryCurrency;
    private PaymentModeResult fromCountryCurrency;
    /**
     * The type is a plain int defaulting to 0, so it equals neither TYPE_ constant above until
     * setType is called.
     */
    private int type;

    /**
     * Both are plain ints that default to 0, so an unset value cannot be told apart from a 0 that
     * was set on purpose.
     */
    private int posCountryToCurrencyFrom;
    private int posCountryToCurrencyTo;

    /**
     * The account object and the account number string are set separately, so keeping them
     * consistent is up to the caller.
     */
    private Value bankAccount;
    private String bankAccountNo;

    private String cashInMode;
    private String cashOutMode;
    /**
     * The field name starts with a capital letter, so the setter assigns it without this, and with
     * Gson's default naming its key is "AliasReceiver".
     */
    private String AliasReceiver;

    /**
     * Java serialization throws NotSerializableException when it reaches a non-null field whose
     * class does not implement Serializable, and that rule applies to these four reference fields
     * as well as to the currency and account fields above.
     */
    private PaymentMode paymentMode;
    private TopUpChannelBill channel;
    private WithdrawalRequest withdrawalRequest;
    private To toCountryData;

    public double getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(double receiverAmount) {
        this.receiverAmount = receiverAmount;
    }

    public double getExchangedAmount() {
        return exchangedAmount;
    }

    public void setExchangedAmount(double exchangedAmount) {
        this.exchangedAmount = exchangedAmount;
    }

    public PaymentModeResult getToCountryCurrency() {
        return toCountryCurrency;
    }

    public void setToCountryCurrency(PaymentModeResult toCountryCurrency) {
        this.toCountryCurrency = toCountryCurrency;
    }

    public PaymentModeResult getFromCountryCurrency() {
        return fromCountryCurrency;
    }

    public void setFromCountryCurrency(PaymentModeResult fromCountryCurrency) {
        this.fromCountryCurrency = fromCountryCurrency;
    }

    public To getToCountryData() {
        return toCountryData;
    }

    public void setToCountryData(To toCountryData) {
        this.toCountryData = toCountryData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Value getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(Value bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCashOutMode() {
        return cashOutMode;
    }

    public void setCashOutMode(String cashOutMode) {
        this.cashOutMode = cashOutMode;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getCashInMode() {
        return cashInMode;
    }

    public void setCashInMode(String cashInMode) {
        this.cashInMode = cashInMode;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPosCountryToCurrencyTo() {
        return posCountryToCurrencyTo;
    }

    public void setPosCountryToCurrencyTo(int posCountryToCurrencyTo) {
        this.posCountryToCurrencyTo = posCountryToCurrencyTo;
    }

    public int getPosCountryToCurrencyFrom() {
        return posCountryToCurrencyFrom;
    }

    public void setPosCountryToCurrencyFrom(int posCountryToCurrencyFrom) {
        this.posCountryToCurrencyFrom = posCountryToCurrencyFrom;
    }

    public String getAliasReceiver() {
        return AliasReceiver;
    }

    public void setAliasReceiver(String aliasReceiver) {
        AliasReceiver = aliasReceiver;
    }

    public double getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(double totalFees) {
        this.totalFees = totalFees;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public TopUpChannelBill getChannel() {
        return channel;
    }

    public void setChannel(TopUpChannelBill channel) {
        this.channel = channel;
    }

    public WithdrawalRequest getWithdrawalRequest() {
        return withdrawalRequest;
    }

    public void setWithdrawalRequest(WithdrawalRequest withdrawalRequest) {
        this.withdrawalRequest = withdrawalRequest;
    }
}
