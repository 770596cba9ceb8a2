/*
 * Holds one cash-in payment option as Gson builds it from a JSON object, with each snake_case key
 * bound to its field through @SerializedName and @Expose. Fee totals land in primitive doubles and
 * the itemised fees in a list of Fee. The remaining values go into Strings, a Boolean and an
 * Object, which stay null when their key is absent. The type has no logic of its own; callers read
 * and replace values through paired getters and setters.
 */
package com.obnomex.givb.model.remittance.CashInCashOutPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CashInPaymentMode {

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
    private Boolean isDefault;
    /**
     * As an Object, this takes whatever JSON type arrives: a String, a Double for any number (12
     * becomes 12.0), a Boolean, a map or list, or null.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    /**
     * Starts empty, so a payload without the fee key still yields a list, while an explicit JSON
     * null replaces it with null; the getter returns this same list, so changes to it change the
     * model.
     */
    @SerializedName("fee")
    @Expose
    private ArrayList<Fee> fee = new ArrayList<Fee>();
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
     * The Integer is unboxed and widened to double, so null throws NullPointerException and only
     * whole numbers can be set here; Gson writes the field itself, so fractional JSON values still
     * arrive.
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
