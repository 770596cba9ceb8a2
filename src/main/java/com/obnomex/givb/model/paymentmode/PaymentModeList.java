package com.obnomex.givb.model.paymentmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payment modes offered for remittances. Null result when the key is absent.
 */
public class PaymentModeList {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
