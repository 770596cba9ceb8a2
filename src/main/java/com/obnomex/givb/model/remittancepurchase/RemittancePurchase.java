package com.obnomex.givb.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a remittance purchase or its completion: the remittance and the transaction it created.
 */
public class RemittancePurchase {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
