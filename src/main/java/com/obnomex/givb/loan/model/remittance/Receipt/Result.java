/*
 * Groups the parts of a receipt response that Gson fills from JSON: delivery info, the
 * transaction, payments and transaction items as lists, the remittance record and the user.
 */
package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {
    @SerializedName("delivery_info")
    @Expose
    private DeliveryInfo deliveryInfo;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    /**
     * Starts as an empty list, so a response without this key still yields an empty list when Gson
     * creates the object through the default constructor; an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("payment")
    @Expose
    private ArrayList<Payment> payment = new ArrayList<Payment>();
    @SerializedName("transaction_items")
    @Expose
    private ArrayList<TransactionItem> transactionItems = new ArrayList<TransactionItem>();
    @SerializedName("remittance")
    @Expose
    private Remittance remittance;
    @SerializedName("user")
    @Expose
    private User user;

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }


    /**
     * Returns the live list, so items that callers add or remove change this object.
     */
    public ArrayList<Payment> getPayment() {
        return payment;
    }

    public void setPayment(ArrayList<Payment> payment) {
        this.payment = payment;
    }

    public ArrayList<TransactionItem> getTransactionItems() {
        return transactionItems;
    }

    public void setTransactionItems(ArrayList<TransactionItem> transactionItems) {
        this.transactionItems = transactionItems;
    }

    public Remittance getRemittance() {
        return remittance;
    }

    public void setRemittance(Remittance remittance) {
        this.remittance = remittance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
