/*
 * Describes one cash-out payment option that Gson reads from JSON, with the same fields, keys and
 * accessors as CashInPaymentMode: a direction, a payment code, a corporate service id, a default
 * flag, an untyped role id, a Fee list, and four totals. The totals are held as doubles, and their
 * setters take an Integer that is unboxed and widened.
 */
package com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.billpayment.model.Fee;

import java.util.ArrayList;

public class CashOutPaymentMode {

    @SerializedName("direction")
    @Expose
    private String direction;
    /**
     * A primitive double defaults to 0.0, so a response without total_service_fee reads the same
     * as one that sends zero.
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
    /**
     * Null when is_default is absent, so a check such as Boolean.TRUE.equals(getIsDefault())
     * avoids an unboxing exception.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    /**
     * Gson picks the runtime type from the JSON value: a number becomes a Double, text becomes a
     * String, and an object becomes a map, so callers must check the type before casting.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;

    /**
     * Because the implicit constructor runs this initializer before Gson fills the fields, a
     * payload without fee leaves an empty list here.
     */
    @SerializedName("fee")
    @Expose
    private ArrayList<Fee> fee = new ArrayList<>();

    /**
     * 
     * @return
     *     The corporateServiceId
     */
    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    public void setCorporateServiceId(String corporateServiceId) {
        this.corporateServiceId = corporateServiceId;
    }

    /**
     *
     * @return
     *     The direction
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 
     * @param direction
     *     The direction
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * 
     * @return
     *     The paymentCode
     */
    public String getPaymentCode() {
        return paymentCode;
    }

    /**
     * 
     * @param paymentCode
     *     The payment_code
     */
    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    /**
     * 
     * @return
     *     The isDefault
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    /**
     * 
     * @param isDefault
     *     The is_default
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 
     * @return
     *     The roleId
     */
    public Object getRoleId() {
        return roleId;
    }

    /**
     * 
     * @param roleId
     *     The role_id
     */
    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }


    /**
     * 
     * @return
     *     The fee
     */
    public ArrayList<Fee> getFee() {
        // Hands out the live list, so changes made through it show up in this object.
        return fee;
    }

    /**
     * 
     * @param fee
     *     The fee
     */
    public void setFee(ArrayList<Fee> fee) {
        // Stores the given reference as is, including null.
        this.fee = fee;
    }

    /**
     *
     * @return
     * The totalServiceFee
     */
    public double getTotalServiceFee() {
        return totalServiceFee;
    }

    /**
     *
     * @param totalServiceFee
     * The total_service_fee
     */
    public void setTotalServiceFee(Integer totalServiceFee) {
        // Widens the unboxed Integer, so an argument of 7 stores 7.0, and null throws
        // NullPointerException.
        this.totalServiceFee = totalServiceFee;
    }

    /**
     *
     * @return
     * The totalServiceFeePercentage
     */
    public double getTotalServiceFeePercentage() {
        return totalServiceFeePercentage;
    }

    /**
     *
     * @param totalServiceFeePercentage
     * The total_service_fee_percentage
     */
    public void setTotalServiceFeePercentage(Integer totalServiceFeePercentage) {
        // The same conversion applies here and in the two setters below it: the Integer becomes a
        // double, and null throws.
        this.totalServiceFeePercentage = totalServiceFeePercentage;
    }

    /**
     *
     * @return
     * The totalPaymentModeFee
     */
    public double getTotalPaymentModeFee() {
        return totalPaymentModeFee;
    }

    /**
     *
     * @param totalPaymentModeFee
     * The total_payment_mode_fee
     */
    public void setTotalPaymentModeFee(Integer totalPaymentModeFee) {
        this.totalPaymentModeFee = totalPaymentModeFee;
    }

    /**
     *
     * @return
     * The totalPaymentModeFeePercentage
     */
    public double getTotalPaymentModeFeePercentage() {
        return totalPaymentModeFeePercentage;
    }

    /**
     *
     * @param totalPaymentModeFeePercentage
     * The total_payment_mode_fee_percentage
     */
    public void setTotalPaymentModeFeePercentage(Integer totalPaymentModeFeePercentage) {
        this.totalPaymentModeFeePercentage = totalPaymentModeFeePercentage;
    }
}
