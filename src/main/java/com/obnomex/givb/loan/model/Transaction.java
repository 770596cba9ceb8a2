/*
 * Mutable holder for one group of transactions: a name, two lists of TransactionItem, a total kept
 * as text and a currency code. It also holds shared int and string constants for transaction
 * types, filter labels and API flow codes.
 */
package com.obnomex.givb.loan.model;

import java.util.ArrayList;

public class Transaction {
  public static final String OBJ_NAME = "Transaction";

  /**
   * TYPE codes run from 0 to 7 and then jump to 11, so 8 to 10 are not defined here.
   */
  public static final int TYPE_ALL = 0;
  public static final int TYPE_SLIDEBILLS = 1;
  public static final int TYPE_TOPUP = 2;
  public static final int TYPE_CASHOUT = 3;
  public static final int TYPE_NONE = 4;
  public static final int TYPE_REFUND = 5;
  public static final int TYPE_SALARY = 6;
  public static final int TYPE_DELIVERY = 7;
  public static final int TYPE_GROUP_LOAN_BORROWER_REPAY = 11;

  public static final String TYPE_TRANSACTION_TOPUP = "Top-Up";
  public static final String TYPE_TRANSACTION_WITHDRAWAL = "Withdrawal";

  public static final String FILTER_SLIDEBILLS = "SLIDE Bills";
  public static final String FILTER_TOPUP = "Top Up";
  public static final String FILTER_CASHOUT = "Cash Out";
  public static final String FILTER_ALL_TRANSACTION = "All Transaction";

  /**
   * FLOWAPI codes are numbered separately from TYPE codes. Top-up is TYPE_TOPUP 2 but
   * FLOWAPI_TOPUP_OR_CASHOUT 1, so one cannot be passed where the other is expected.
   */
  public static final int FLOWAPI_TOPUP_OR_CASHOUT = 1;
  public static final int FLOWAPI_SLIDEBILLS = 0;
  public static final int FLOWAPI_REMITTANCE = 2;
  public static final int FLOWAPI_ALL = 3;
  public static final int FLOWAPI_SALARY = 4;
  public static final int FLOWAPI_DELIVERY = 5;

  /**
   * The e-wallet sets reuse 0, 1 and 2 with meanings that differ from the general TYPE and FLOWAPI
   * sets, so a bare int does not show which set it belongs to.
   */
  public static final int TYPE_ALL_EWALLET = 0;
  public static final int TYPE_TOPUP_EWALLET = 1;
  public static final int TYPE_CASHOUT_EWALLET = 2;

  public static final int FLOWAPI_TOPUP_OR_CASHOUT_EWALLET = 0;
  public static final int FLOWAPI_ALL_EWALLET = 1;

  private String name;
  private ArrayList<TransactionItem> item;
  /**
   * Kept as a String, so no numeric parsing or rounding happens here.
   */
  private String total;
  private ArrayList<TransactionItem> amount;
  private String currencyCode;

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
