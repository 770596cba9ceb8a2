package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class Result {

    @SerializedName("transaction")
    @Expose
    private Transaction transaction;

    @SerializedName("remittance")
    @Expose
    private Remittance remittance;

    @SerializedName("payment")
    @Expose
    private ArrayList<Payment> payment = new ArrayList<>();

    @SerializedName("transaction_items")
    @Expose
    private ArrayList<TransactionItem> transactionItems = new ArrayList<>();

    public Transaction getTransaction() {
        return transaction;
    }

    public Remittance getRemittance() {
        return remittance;
    }

    public ArrayList<Payment> getPayment() {
        return payment;
    }

    public ArrayList<TransactionItem> getTransactionItems() {
        return transactionItems;
    }
}
