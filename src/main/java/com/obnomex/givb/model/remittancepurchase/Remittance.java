package com.obnomex.givb.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The remittance created by a purchase. Its id is sent to complete the purchase.
 */
public class Remittance {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
