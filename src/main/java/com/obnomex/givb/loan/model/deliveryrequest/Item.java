/*
 * Holds one item of a delivery request as Gson maps it. Each field is bound to the snake_case JSON
 * key named in its annotation, and the nested product_delivery object is built as a
 * ProductDelivery. The quantity and per-unit fee arrive as text, while the total fee is an int.
 * Callers therefore convert the text fields before doing any arithmetic across them.
 */
package com.obnomex.givb.loan.model.deliveryrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("total_qty")
    @Expose
    private String totalQty;
    @SerializedName("fee")
    @Expose
    private String fee;
    /**
     * Gson reads this as an int. A missing key leaves 0, and a non-integral value such as 12.5
     * makes parsing fail rather than being truncated.
     */
    @SerializedName("total_fee")
    @Expose
    private int totalFee;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("ref_item_id")
    @Expose
    private String refItemId;
    /**
     * This stays null when the JSON has no product_delivery key, so callers must check it before
     * reading its fields.
     */
    @SerializedName("product_delivery")
    @Expose
    private ProductDelivery productDelivery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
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

    public ProductDelivery getProductDelivery() {
        return productDelivery;
    }

    public void setProductDelivery(ProductDelivery productDelivery) {
        this.productDelivery = productDelivery;
    }

}
