package com.obnomex.givb.model.remittance.CashInCashOutPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cash-in and cash-out payment modes of one remittance configuration. The status code is kept as
 * text ("9200" on success).
 */
public class PaymentMode {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }
}
