package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a bill request: the transaction and the bill request it created.
 */
public class RequestBill {

    @SerializedName("result")
    @Expose
    private RequestBillResult result;

    public RequestBillResult getResult() {
        return result;
    }
}
