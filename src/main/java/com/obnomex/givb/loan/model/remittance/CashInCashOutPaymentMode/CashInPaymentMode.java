/*
 * Describes one cash-in payment option that Gson reads from JSON: a direction, a payment code, a
 * corporate service id, a default flag, an untyped role id, a list of Fee entries, and four fee
 * totals. The totals are stored as doubles, but their setters take an Integer and widen it. Its
 * fields and accessors match CashOutPaymentMode one for one.
 */
package com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.billpayment.model.Fee;

import java.util.ArrayList;

public class CashInPaymentMode {

    @SerializedName("direction")
    @Expose
    private String direction;
    /**
     * Primitive double, so a missing total_service_fee key leaves 0.0, and an absent value can't
     * be told apart from a real zero.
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
     * Boxed Boolean, so it is null rather than false when is_default is missing, and callers must
     * check for null before using it in a condition.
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
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String for text, a
     * Double for a number, a map or list for nested values, or null.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;

    /**
     * Gson builds the object through its implicit no-argument constructor, which runs this
     * initializer, so the list is empty rather than null when the fee key is absent.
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
        // Returns the held list itself, not a copy, so a caller that adds or removes Fee entries
        // changes this object.
        return fee;
    }

    /**
     * 
     * @param fee
     *     The fee
     */
    public void setFee(ArrayList<Fee> fee) {
        // Replaces the list reference outright, so passing null makes later getFee calls return
        // null.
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
        // The Integer is unboxed and widened to double, so setTotalServiceFee(15) stores 15.0, and
        // a null argument throws NullPointerException.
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
        // Unboxes and widens the same way, so 3 becomes 3.0 and a null argument throws.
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
        // Same unboxing rule: an argument of 20 is stored as 20.0.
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
