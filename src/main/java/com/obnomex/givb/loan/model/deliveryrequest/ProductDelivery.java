/*
 * Describes how an item is delivered: the mode code and name, the item type id and name, and the
 * average delivery time. Gson reads each field from the snake_case key in its annotation. Every
 * field is a String, so Gson also accepts a JSON number here and stores its text. An absent key
 * leaves the field null.
 */
package com.obnomex.givb.loan.model.deliveryrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDelivery {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The code and the name arrive as a separate pair. Nothing in this class keeps them consistent
     * with each other.
     */
    @SerializedName("delivery_mode_code")
    @Expose
    private String deliveryModeCode;
    @SerializedName("item_type_id")
    @Expose
    private String itemTypeId;
    @SerializedName("item_type_name")
    @Expose
    private String itemTypeName;
    /**
     * This is kept as unparsed text, and this class fixes no unit or format for it. Any arithmetic
     * on it needs a conversion by the caller.
     */
    @SerializedName("avg_delivery_time")
    @Expose
    private String avgDeliveryTime;
    @SerializedName("delivery_mode_name")
    @Expose
    private String deliveryModeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    public String getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    public void setAvgDeliveryTime(String avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

    public String getDeliveryModeName() {
        return deliveryModeName;
    }

    public void setDeliveryModeName(String deliveryModeName) {
        this.deliveryModeName = deliveryModeName;
    }

}
