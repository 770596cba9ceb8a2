/*
 * Maps one collection record of a payslip from JSON through Gson: each field gets its value from
 * the key named in @SerializedName, and each accessor just returns or replaces it.
 */
package com.obnomex.givb.loan.model.salary.employer.PaySlip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionInfo {

    /**
     * outTransactionId, collectedAt, collectionRequestId and collectionInfo are typed Object, so
     * their runtime type follows the JSON value; for example, a JSON null gives null and a JSON
     * object gives a map.
     */
    @SerializedName("out_transaction_id")
    @Expose
    private Object outTransactionId;
    /**
     * Kept as text rather than a number: Gson reads a JSON number such as 250 into the string
     * "250", so any arithmetic needs an explicit parse.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("collected_at")
    @Expose
    private Object collectedAt;
    @SerializedName("collection_request_id")
    @Expose
    private Object collectionRequestId;
    @SerializedName("collection_info")
    @Expose
    private Object collectionInfo;

    public Object getOutTransactionId() {
        return outTransactionId;
    }

    public void setOutTransactionId(Object outTransactionId) {
        this.outTransactionId = outTransactionId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Object getCollectedAt() {
        return collectedAt;
    }

    public void setCollectedAt(Object collectedAt) {
        this.collectedAt = collectedAt;
    }

    public Object getCollectionRequestId() {
        return collectionRequestId;
    }

    public void setCollectionRequestId(Object collectionRequestId) {
        this.collectionRequestId = collectionRequestId;
    }

    public Object getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(Object collectionInfo) {
        this.collectionInfo = collectionInfo;
    }
}
