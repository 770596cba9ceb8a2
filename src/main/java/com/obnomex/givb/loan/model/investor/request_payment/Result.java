/*
 * Pairs the request details and transaction details returned for an investor payment request, with
 * Gson decoding each nested JSON object into its own model class. Either field is null when its
 * key is absent.
 */
package com.obnomex.givb.loan.model.investor.request_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("request_info")
    @Expose
    private RequestInfo requestInfo;
    @SerializedName("transaction_info")
    @Expose
    private TransactionInfo transactionInfo;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

}
