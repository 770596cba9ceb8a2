/*
 * Gson-mapped result of a bill check: the inquiry response, the product fee, a bill request id,
 * two amount strings, whether the bill can be inquired and a selling price. Each field binds to
 * its snake_case JSON key and is reached through a plain getter and setter pair.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckBillResult {

    /**
     * Nested object that stays null when its key is missing, as productFee does, so callers need a
     * null check before using either one.
     */
    @SerializedName("inquiry_response")
    @Expose
    private InquiryResponse inquiryResponse;
    @SerializedName("product_fee")
    @Expose
    private ProductFee productFee;
    @SerializedName("bill_request_id")
    @Expose
    private String billRequestId;
    /**
     * The amounts are strings, not numbers, so any arithmetic needs the caller to parse them.
     * display_amount is kept apart from amount.
     */
    @SerializedName("display_amount")
    @Expose
    private String displayAmount;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Primitive boolean; a missing key gives false.
     */
    @SerializedName("is_inquirable")
    @Expose
    private boolean isInquirable;
    /**
     * Also a String; this class does no conversion between selling_price and amount.
     */
    @SerializedName("selling_price")
    @Expose
    private String sellingPrice;

    /**
     * 
     * @return
     *     The inquiryResponse
     */
    public InquiryResponse getInquiryResponse() {
        return inquiryResponse;
    }

    /**
     * 
     * @param inquiryResponse
     *     The inquiry_response
     */
    public void setInquiryResponse(InquiryResponse inquiryResponse) {
        this.inquiryResponse = inquiryResponse;
    }

    /**
     * 
     * @return
     *     The productFee
     */
    public ProductFee getProductFee() {
        return productFee;
    }

    /**
     * 
     * @param productFee
     *     The product_fee
     */
    public void setProductFee(ProductFee productFee) {
        this.productFee = productFee;
    }

    /**
     * 
     * @return
     *     The billRequestId
     */
    public String getBillRequestId() {
        return billRequestId;
    }

    /**
     * 
     * @param billRequestId
     *     The bill_request_id
     */
    public void setBillRequestId(String billRequestId) {
        this.billRequestId = billRequestId;
    }

    /**
     * 
     * @return
     *     The displayAmount
     */
    public String getDisplayAmount() {
        return displayAmount;
    }

    /**
     * 
     * @param displayAmount
     *     The display_amount
     */
    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The isInquirable
     */
    public boolean isIsInquirable() {
        return isInquirable;
    }

    /**
     * 
     * @param isInquirable
     *     The is_inquirable
     */
    public void setIsInquirable(boolean isInquirable) {
        this.isInquirable = isInquirable;
    }

    /**
     * 
     * @return
     *     The sellingPrice
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    /**
     * 
     * @param sellingPrice
     *     The selling_price
     */
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

}
