/*
 * Describes one delivery option for a product: an id, the mode as both code and name, the item
 * type as id and name, and an average delivery time. All are Strings bound by Gson through
 * @SerializedName, and the getters and setters store and return them unchanged.
 */
package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDelivery {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The mode's code and name are set independently, so nothing keeps them consistent with each
     * other.
     */
    @SerializedName("delivery_mode_code")
    @Expose
    private String deliveryModeCode;
    @SerializedName("item_type_id")
    @Expose
    private String itemTypeId;
    /**
     * The item type works the same way: its id and name arrive as separate keys and are never
     * checked against each other.
     */
    @SerializedName("item_type_name")
    @Expose
    private String itemTypeName;
    /**
     * Kept as delivered text with no unit or number parsing, so any arithmetic on it needs a
     * conversion first.
     */
    @SerializedName("avg_delivery_time")
    @Expose
    private String avgDeliveryTime;
    /**
     * Bound to "delivery_mode_name"; the Java field can be renamed, but the annotation value must
     * still match the payload key.
     */
    @SerializedName("delivery_mode_name")
    @Expose
    private String deliveryModeName;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The deliveryModeCode
     */
    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    /**
     *
     * @param deliveryModeCode
     * The delivery_mode_code
     */
    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    /**
     *
     * @return
     * The itemTypeId
     */
    public String getItemTypeId() {
        return itemTypeId;
    }

    /**
     *
     * @param itemTypeId
     * The item_type_id
     */
    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    /**
     *
     * @return
     * The itemTypeName
     */
    public String getItemTypeName() {
        return itemTypeName;
    }

    /**
     *
     * @param itemTypeName
     * The item_type_name
     */
    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    /**
     *
     * @return
     * The avgDeliveryTime
     */
    public String getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    /**
     *
     * @param avgDeliveryTime
     * The avg_delivery_time
     */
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
