/*
 * Pairs the transaction summary with the bill request that come back together in one JSON
 * response, under the keys transaction and bill_request; the accessors only get and set the two
 * references.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.billpayment.request.BillRequest;

public class RequestBillResult {

    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    @SerializedName("bill_request")
    @Expose
    private BillRequest billRequest;

    public BillRequest getBillRequest() {
        return billRequest;
    }

    public void setBillRequest(BillRequest billRequest) {
        this.billRequest = billRequest;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

}
