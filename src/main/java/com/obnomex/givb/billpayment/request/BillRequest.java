/*
 * Plain Gson model for a bill request record, with one field per JSON key named in its
 * @SerializedName annotations and a getter and setter for each.
 */
package com.obnomex.givb.billpayment.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillRequest {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number such as 5 becomes the Double 5.0, an object becomes a map, and JSON null stays null.
     */
    @SerializedName("product_id")
    @Expose
    private Object productId;
    @SerializedName("customer_id")
    @Expose
    private Object customerId;
    @SerializedName("user_profile_id")
    @Expose
    private Object userProfileId;
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("ref_bill_request_id")
    @Expose
    private Object refBillRequestId;
    @SerializedName("country_currency_code")
    @Expose
    private Object countryCurrencyCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Callers receive the untyped value Gson produced and must check its runtime type before
     * casting it.
     */
    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public Object getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(Object userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getRefBillRequestId() {
        return refBillRequestId;
    }

    public void setRefBillRequestId(Object refBillRequestId) {
        this.refBillRequestId = refBillRequestId;
    }

    public Object getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(Object countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

}
