/*
 * Plain holder for a named group of transactions with a total and currency, plus shared code and
 * label constants. Type and flow codes overlap across sets, so a number alone does not say which
 * set it belongs to.
 */
package com.obnomex.givb.model.history;

import com.obnomex.givb.loan.model.TransactionItem;

import java.util.ArrayList;

public class TransactionModel {

    public final static String OBJ_NAME = "Transaction";
    /**
     * Several values repeat: SLIDEBILLS and TOPUP_OR_CASHOUT_EWALLET are both 0, and ALL_EWALLET
     * and TOPUP_OR_CASHOUT are both 1, so one switch cannot list both as cases.
     */
    public final static int  FLOWAPI_SLIDEBILLS =0,FLOWAPI_TOPUP_OR_CASHOUT =1,FLOWAPI_TOPUP_OR_CASHOUT_EWALLET =0,
            FLOWAPI_ALL =3,FLOWAPI_ALL_EWALLET =1,FLOWAPI_DELIVERY=5, FLOWAPI_REMITTANCE=2,FLOWAPI_SALARY=4;

    public final static int TYPE_NONE = 4;
    public final static int TYPE_SLIDEBILLS = 1;
    /**
     * Same value as TYPE_SLIDEBILLS; likewise TYPE_TOPUP equals TYPE_CASHOUT_EWALLET (2) and
     * TYPE_ALL equals TYPE_ALL_EWALLET (0).
     */
    public final static int TYPE_TOPUP_EWALLET = 1;
    public final static int TYPE_CASHOUT_EWALLET =2;
    public final static int TYPE_ALL_EWALLET = 0;
    public final static int TYPE_TOPUP =2;
    public final static int TYPE_CASHOUT=3;
    public final static int TYPE_REFUND=5;
    public final static int TYPE_SALARY=6;
    public final static int TYPE_DELIVERY=7;
    public final static int TYPE_ALL=0;
    public final static int TYPE_GROUP_LOAN_BORROWER_REPAY=11;

    public final static String TYPE_TRANSACTION_TOPUP ="Top-Up", TYPE_TRANSACTION_WITHDRAWAL ="Withdrawal";

    /**
     * Display labels for the history filter choices.
     */
    public final static String FILTER_SLIDEBILLS ="SLIDE Bills", FILTER_TOPUP ="Top Up", FILTER_CASHOUT ="Cash Out",FILTER_ALL_TRANSACTION="All Transaction";

    private String  name;
    private ArrayList<TransactionItem>  item;
    private String total;
    private ArrayList<TransactionItem>  amount;
    private String currencyCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes by the caller change this model.
     */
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
