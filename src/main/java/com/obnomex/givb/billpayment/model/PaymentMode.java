/*
 * Describes one payment mode as Gson reads it from snake_case JSON: its code, a direction, a
 * default flag, totals for service and payment mode fees, and a list of per-fee entries. The
 * boolean and the four totals are primitives, so a missing key yields false or 0.0 rather than
 * null, and an absent value looks the same as a real zero.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentMode {

    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("is_default")
    @Expose
    private boolean isDefault;
    @SerializedName("total_service_fee")
    @Expose
    private double totalServiceFee;
    @SerializedName("total_service_fee_percentage")
    @Expose
    private double totalServiceFeePercentage;
    @SerializedName("total_payment_mode_fee")
    @Expose
    private double totalPaymentModeFee;
    @SerializedName("total_payment_mode_fee_percentage")
    @Expose
    private double totalPaymentModeFeePercentage;
    /**
     * The list starts empty, so when the JSON has no "fee" key getFee still returns a list. setFee
     * can replace it with null, and the getter hands out the live list rather than a copy.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee_> fee = new ArrayList<>();
    /**
     * The field is typed as Object, so its runtime type follows the JSON value, the same as
     * Param's description.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;

    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    public void setCorporateServiceId(String corporateServiceId) {
        this.corporateServiceId = corporateServiceId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public List<Fee_> getFee() {
        return fee;
    }

    public void setFee(List<Fee_> fee) {
        this.fee = fee;
    }

    public double getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(double totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public double getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    /**
     * This setter and the two below take an int while their fields are double, so they can only
     * store whole numbers: passing 2.5 needs a cast, which truncates it to 2 and stores 2.0. Gson
     * sets the fields directly, so fractional values read from JSON are kept.
     */
    public void setTotalServiceFeePercentage(int feePercentage) {
        this.totalServiceFeePercentage = feePercentage;
    }

    public double getTotalPaymentModeFee() {
        return totalPaymentModeFee;
    }

    public void setTotalPaymentModeFee(int fee) {
        this.totalPaymentModeFee = fee;
    }

    public double getTotalPaymentModeFeePercentage() {
        return totalPaymentModeFeePercentage;
    }

    public void setTotalPaymentModeFeePercentage(int feePercentage) {
        this.totalPaymentModeFeePercentage = feePercentage;
    }
}
