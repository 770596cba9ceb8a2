/*
 * Holds a transaction summary made of a name, two lists of TransactionItem, a total and a currency
 * code, all stored as plain strings or lists. It also defines integer and string constants that
 * label transaction types, flow selections and filter captions. The constants are grouped only by
 * name prefix, and several groups reuse the same numbers, so a bare int means something only next
 * to the group it came from.
 */
package com.obnomex.givb.billpayment.model;

import com.obnomex.givb.loan.model.TransactionItem;

import java.util.ArrayList;

public class Transaction {

	private String name;
	private ArrayList<TransactionItem> item;
	private String total;
	private ArrayList<TransactionItem> amount;
	private String currencyCode;

	public static final int TYPE_TOPUP = 2;
	public static final String TYPE_TRANSACTION_TOPUP = "Top-Up";
	public static final String TYPE_TRANSACTION_WITHDRAWAL = "Withdrawal";
	
	/**
	 * TYPE_SLIDEBILLS and TYPE_TOPUP_EWALLET share 1, and TYPE_TOPUP and TYPE_CASHOUT_EWALLET
	 * share 2, so one switch cannot use both constants of a pair as separate case labels.
	 */
	public static final int TYPE_SLIDEBILLS = 1;
	public static final int TYPE_TOPUP_EWALLET = 1;
	public static final int TYPE_CASHOUT_EWALLET = 2;
	public static final int TYPE_ALL_EWALLET = 0;
	public static final int TYPE_NONE = 4;
	public static final int TYPE_REFUND = 5;
	public static final int TYPE_SALARY = 6;
    public static final int TYPE_DELIVERY = 7;
	public static final int TYPE_CASHOUT = 3;
	/**
	 * Alias of TYPE_ALL_EWALLET, so it equals 0.
	 */
	public static final int TYPE_ALL = TYPE_ALL_EWALLET;
	public static final int TYPE_GROUP_LOAN_BORROWER_REPAY = 11;

	public static final int FLOWAPI_SLIDEBILLS = 0;
	public static final int FLOWAPI_REMITTANCE = 2;
	public static final int FLOWAPI_TOPUP_OR_CASHOUT = 1;
	public static final int FLOWAPI_SALARY = 4;
	
	/**
	 * This second set restarts at 0 and 1, overlapping FLOWAPI_SLIDEBILLS and
	 * FLOWAPI_TOPUP_OR_CASHOUT above.
	 */
	public static final int FLOWAPI_TOPUP_OR_CASHOUT_EWALLET = 0;
	public static final int FLOWAPI_ALL_EWALLET = 1;
	public static final int FLOWAPI_ALL = 3;
	public static final int FLOWAPI_DELIVERY = 5;
	
	public static final String FILTER_SLIDEBILLS = "SLIDE Bills";
	public static final String FILTER_TOPUP = "Top Up";
	public static final String FILTER_CASHOUT = "Cash Out";
	public static final String FILTER_ALL_TRANSACTION = "All Transaction";
	
	public static final String OBJ_NAME = "Transaction";
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<TransactionItem> getItem() {
		return item;
	}
	public void setItem(ArrayList<TransactionItem> item) {
		this.item = item;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public ArrayList<TransactionItem> getAmount() {
		return amount;
	}
	public void setAmount(ArrayList<TransactionItem> amount) {
		this.amount = amount;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	
	
	
}
