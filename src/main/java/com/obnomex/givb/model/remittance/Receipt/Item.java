package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a transaction, such as the service, a fee or a discount.
 */
public class Item {

    /**
     * corporate_service, corporate_service_fee, payment_fee or discount.
     */
    @SerializedName("item_type")
    @Expose
    private String itemType;
    /**
     * Signed amount as text; callers parse it.
     */
    @SerializedName("net_amount")
    @Expose
    private String netAmount;
    @SerializedName("description")
    @Expose
    private String description;

    public String getItemType() {
        return itemType;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getDescription() {
        return description;
    }
}
