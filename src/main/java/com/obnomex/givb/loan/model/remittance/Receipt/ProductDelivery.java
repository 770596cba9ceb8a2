/*
 * Holds six strings that Gson reads from JSON: an id, a delivery mode name and code, an item type
 * id and name, and an average delivery time, each with a plain getter and setter.
 */
package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDelivery {

    /**
     * Every field is a String, so the ids and the average time also arrive as text, and each stays
     * null when its key is missing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("delivery_mode_name")
    @Expose
    private String deliveryModeName;
    /**
     * The mode's code and name come from two separate keys, delivery_mode_code and
     * delivery_mode_name, and nothing here keeps them consistent.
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
     * No unit is attached to this value, and it is returned exactly as the JSON gave it.
     */
    @SerializedName("avg_delivery_time")
    @Expose
    private String avgDeliveryTime;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The deliveryModeCode
     */
    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    /**
     * 
     * @param deliveryModeCode
     *     The delivery_mode_code
     */
    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    /**
     *
     * @return
     *     The itemTypeId
     */
    public String getItemTypeId() {
        return itemTypeId;
    }

    /**
     *
     * @param itemTypeId
     *     The item_type_id
     */
    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    /**
     * 
     * @return
     *     The itemTypeName
     */
    public String getItemTypeName() {
        return itemTypeName;
    }

    /**
     * 
     * @param itemTypeName
     *     The item_type_name
     */
    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    /**
     * 
     * @return
     *     The avgDeliveryTime
     */
    public String getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    /**
     * 
     * @param avgDeliveryTime
     *     The avg_delivery_time
     */
    public void setAvgDeliveryTime(String avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

    /**
     * These accessors sit last although the field is declared second; Gson maps by field
     * annotation, so the order of accessors has no effect.
     */
    public String getDeliveryModeName() {
        return deliveryModeName;
    }

    public void setDeliveryModeName(String deliveryModeName) {
        this.deliveryModeName = deliveryModeName;
    }
}
