/*
 * Holds one receipt result as Gson reads it. Each field is filled from the JSON key named in its
 * SerializedName annotation: a delivery record, the transaction, the remittance, the user, and two
 * lists of transaction items and payments. Callers read the nested objects through the getters and
 * replace them through the setters. Nothing here checks or links the parts.
 */
package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {

    @SerializedName("delivery_info")
    @Expose
    private DeliveryInfo deliveryInfo;
    /**
     * Starts as an empty list. If the transaction_items key is absent, the getter returns an empty
     * list rather than null, but an explicit JSON null still replaces it with null.
     */
    @SerializedName("transaction_items")
    @Expose
    private ArrayList<TransactionItem> transactionItems = new ArrayList<>();
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    /**
     * Uses the same default as transactionItems: a missing payment key leaves an empty list, and
     * an explicit null leaves null.
     */
    @SerializedName("payment")
    @Expose
    private ArrayList<Payment> payment = new ArrayList<>();
    /**
     * Resolves to the Remittance type of this package, because no import names the one in
     * remittance_local_detail.
     */
    @SerializedName("remittance")
    @Expose
    private Remittance remittance;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * @return The deliveryInfo
     */
    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * @param deliveryInfo The delivery_info
     */
    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }


    /**
     * @return The transaction
     */
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * @param transaction The transaction
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * @return The payment
     */
    public ArrayList<Payment> getPayment() {
        // Returns the stored list itself, so a caller who adds to or clears it changes this
        // result.
        return payment;
    }

    /**
     * @param payment The payment
     */
    public void setPayment(ArrayList<Payment> payment) {
        this.payment = payment;
    }

    /**
     * @return The transaction_items
     */
    public ArrayList<TransactionItem> getTransactionItems() {
        return transactionItems;
    }

    /**
     * @param transactionItems The transaction_items
     */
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
