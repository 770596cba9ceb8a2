/*
 * Holds one item entry decoded by Gson from JSON, mapping each snake_case key named in
 * @SerializedName to a field and exposing it through plain getters and setters with no checks or
 * conversions. Quantities, fees and times arrive as text, so any arithmetic needs parsing first; a
 * key absent from the JSON leaves its field null.
 */
package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item_ {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String for text, a
     * Double for any number (an id of 7 becomes 7.0), a map for an object, or null.
     */
    @SerializedName("delivery_id")
    @Expose
    private Object deliveryId;
    /**
     * Kept as a String, so Gson stores a JSON number such as 3 as the text "3"; comparing or
     * summing quantities needs parsing first.
     */
    @SerializedName("total_qty")
    @Expose
    private String totalQty;
    /**
     * Object like deliveryId, so callers must check the runtime type before casting.
     */
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("fee")
    @Expose
    private String fee;
    /**
     * Stored separately from fee; nothing here computes one from the other or checks that they
     * agree.
     */
    @SerializedName("total_fee")
    @Expose
    private String totalFee;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("ref_item_id")
    @Expose
    private String refItemId;
    /**
     * Also Object-typed, with the same runtime-type rule as deliveryId.
     */
    @SerializedName("product_delivery_id")
    @Expose
    private Object productDeliveryId;
    @SerializedName("delivery_mode_code")
    @Expose
    private String deliveryModeCode;
    @SerializedName("delivery_mode_name")
    @Expose
    private String deliveryModeName;
    @SerializedName("avg_delivery_time")
    @Expose
    private String avgDeliveryTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Object deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getRefItemId() {
        return refItemId;
    }

    public void setRefItemId(String refItemId) {
        this.refItemId = refItemId;
    }

    public Object getProductDeliveryId() {
        return productDeliveryId;
    }

    public void setProductDeliveryId(Object productDeliveryId) {
        this.productDeliveryId = productDeliveryId;
    }

    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    public String getDeliveryModeName() {
        return deliveryModeName;
    }

    public void setDeliveryModeName(String deliveryModeName) {
        this.deliveryModeName = deliveryModeName;
    }

    public String getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    public void setAvgDeliveryTime(String avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

}
