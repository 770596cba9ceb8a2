/*
 * Bundles four nested objects that Gson fills from the matching JSON keys of a remittance purchase
 * response: remittance, transaction, payment and collection. The class only stores and returns the
 * references, with no validation or derived values.
 */
package com.obnomex.givb.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Any key missing from the JSON leaves its field null, so each getter here can return null and
     * callers should check it before reading nested values.
     */
    @SerializedName("remittance")
    @Expose
    private Remittance remittance;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    @SerializedName("payment")
    @Expose
    private Payment payment;
    /**
     * Because java.util is not imported, Collection here names a type in this package, not the JDK
     * interface.
     */
    @SerializedName("collection")
    @Expose
    private Collection collection;

    /**
     *
     * @return
     * The remittance
     */
    public Remittance getRemittance() {
        return remittance;
    }

    /**
     *
     * @param remittance
     * The remittance
     */
    public void setRemittance(Remittance remittance) {
        this.remittance = remittance;
    }

    /**
     *
     * @return
     * The transaction
     */
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     *
     * @param transaction
     * The transaction
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     *
     * @return
     * The payment
     */
    public Payment getPayment() {
        return payment;
    }

    /**
     *
     * @param payment
     * The payment
     */
    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /**
     *
     * @return
     * The collection
     */
    public Collection getCollection() {
        return collection;
    }

    /**
     *
     * @param collection
     * The collection
     */
    public void setCollection(Collection collection) {
        this.collection = collection;
    }

}
