/*
 * Holds one cash-out payment option with the same JSON keys and field types as CashInPaymentMode,
 * so Gson fills it the same way and either class can parse the other's object. Unset totals read
 * back as 0.0, while the Strings, the Boolean and the Object read back as null.
 */
package com.obnomex.givb.model.remittance.CashInCashOutPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CashOutPaymentMode {

    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    /**
     * A Boolean wrapper, so it is null when the key is missing, and unboxing it in a condition
     * then throws NullPointerException.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    @SerializedName("fee")
    @Expose
    private ArrayList<Fee> fee = new ArrayList<Fee>();
    /**
     * Primitive, so a missing or null key leaves 0.0 and zero can't be told apart from absent; the
     * same holds for the three totals below.
     */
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

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public ArrayList<Fee> getFee() {
        return fee;
    }

    public void setFee(ArrayList<Fee> fee) {
        this.fee = fee;
    }

    public double getTotalServiceFee() {
        return totalServiceFee;
    }

    /**
     * Unboxes and widens the Integer, so a null argument throws NullPointerException and, for
     * example, 5 is stored as 5.0; a fractional value such as 2.5 can only come in through Gson,
     * which sets the field directly.
     */
    public void setTotalServiceFee(Integer totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public double getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    public void setTotalServiceFeePercentage(Integer totalServiceFeePercentage) {
        this.totalServiceFeePercentage = totalServiceFeePercentage;
    }

    public double getTotalPaymentModeFee() {
        return totalPaymentModeFee;
    }

    public void setTotalPaymentModeFee(Integer totalPaymentModeFee) {
        this.totalPaymentModeFee = totalPaymentModeFee;
    }

    public double getTotalPaymentModeFeePercentage() {
        return totalPaymentModeFeePercentage;
    }

    public void setTotalPaymentModeFeePercentage(Integer totalPaymentModeFeePercentage) {
        this.totalPaymentModeFeePercentage = totalPaymentModeFeePercentage;
    }

}
