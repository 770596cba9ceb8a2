package com.obnomex.givb.model.pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.Result;

import java.util.List;

/**
 * Remittance configurations with their cash-in and cash-out payment modes. The status code is kept
 * as text ("4201" on success).
 */
public class QRCodePaymentMode {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Result> getResult() {
        return result;
    }
}
