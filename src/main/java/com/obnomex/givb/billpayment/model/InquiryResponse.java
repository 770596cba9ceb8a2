/*
 * Holds the five fields of a customer inquiry reply, which Gson fills from snake_case JSON keys
 * and callers read back through the getters. Every field is a String, including the charge and the
 * sheet count, so any arithmetic or comparison on them needs the caller to parse the text first.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquiryResponse {

    /**
     * Gson matches each annotation value exactly and by case, so renaming the Java field is
     * harmless but changing the key string stops that value from being read.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("charge_of_bill")
    @Expose
    private String chargeOfBill;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("number_of_sheets")
    @Expose
    private String numberOfSheets;
    @SerializedName("screen_format")
    @Expose
    private String screenFormat;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getChargeOfBill() {
        return chargeOfBill;
    }

    public void setChargeOfBill(String chargeOfBill) {
        this.chargeOfBill = chargeOfBill;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNumberOfSheets() {
        return numberOfSheets;
    }

    public void setNumberOfSheets(String numberOfSheets) {
        this.numberOfSheets = numberOfSheets;
    }

    public String getScreenFormat() {
        return screenFormat;
    }

    public void setScreenFormat(String screenFormat) {
        this.screenFormat = screenFormat;
    }

}
