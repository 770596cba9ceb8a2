/*
 * Holds one cash-in payment mode as Gson maps it to and from JSON. Each @SerializedName names the
 * snake_case key a field uses, and @Expose keeps the field when Gson is built to skip unannotated
 * fields. Instances sit in the cash-in list of this package's Result. The object only stores
 * values and does no arithmetic of its own, so every fee total is whatever the payload carries.
 */
package com.obnomex.givb.loan.model.remittance_config_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.billpayment.model.Fee;

import java.util.List;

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
    private boolean isDefault;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * any number, a Boolean, a map for an object, a list for an array, or null. Callers must check
     * the runtime type before casting.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    /**
     * Stays null, not an empty list, when the payload has no fee key, so code that loops over
     * getFee() needs a null check first.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee> fee = null;
    /**
     * When a key is absent, the numeric primitives stay at 0 and isDefault stays false, so a zero
     * cannot tell a missing value from a real one.
     */
    @SerializedName("total_service_fee")
    @Expose
    private double totalServiceFee;
    /**
     * Read as an int, so a fractional JSON value such as 2.5 makes Gson fail rather than round;
     * the same holds for total_payment_mode_fee_percentage below.
     */
    @SerializedName("total_service_fee_percentage")
    @Expose
    private int totalServiceFeePercentage;
    @SerializedName("total_payment_mode_fee")
    @Expose
    private double totalPaymentModeFee;
    @SerializedName("total_payment_mode_fee_percentage")
    @Expose
    private int totalPaymentModeFeePercentage;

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

    public List<Fee> getFee() {
        return fee;
    }

    public void setFee(List<Fee> fee) {
        this.fee = fee;
    }

    public double getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(double totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public int getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    public void setTotalServiceFeePercentage(int totalServiceFeePercentage) {
        this.totalServiceFeePercentage = totalServiceFeePercentage;
    }

    public double getTotalPaymentModeFee() {
        return totalPaymentModeFee;
    }

    public void setTotalPaymentModeFee(double totalPaymentModeFee) {
        this.totalPaymentModeFee = totalPaymentModeFee;
    }

    public int getTotalPaymentModeFeePercentage() {
        return totalPaymentModeFeePercentage;
    }

    public void setTotalPaymentModeFeePercentage(int totalPaymentModeFeePercentage) {
        this.totalPaymentModeFeePercentage = totalPaymentModeFeePercentage;
    }
}
