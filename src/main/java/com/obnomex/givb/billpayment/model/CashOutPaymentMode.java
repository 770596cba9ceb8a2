/*
 * Gson-mapped description of one cash-out payment mode, using the same JSON keys as
 * CashInPaymentMode: service id, direction, payment code, default flag, role id, a Fee list and a
 * fee total for the mode. The getters and setters only store and return the fields.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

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
     * Primitive, so a missing key leaves it false.
     */
    @SerializedName("is_default")
    @Expose
    private boolean isDefault;
    /**
     * Typed as Object, so Gson's default handling stores whatever JSON arrives. A string becomes a
     * String, a number a Double, an object a map and JSON null becomes null, so callers must check
     * the type before casting.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    /**
     * Non-null empty list on construction; each Fee in it holds its own total_fee and
     * total_spread.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee> fee = new ArrayList<Fee>();
    /**
     * A primitive double, so an absent key leaves 0.0.
     */
    @SerializedName("total_fee_by_payment_mode")
    @Expose
    private double totalFeeByPaymentMode;

    /**
     * 
     * @return
     *     The corporateServiceId
     */
    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    /**
     * 
     * @param corporateServiceId
     *     The corporate_service_id
     */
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
    public boolean isIsDefault() {
        return isDefault;
    }

    /**
     * 
     * @param isDefault
     *     The is_default
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 
     * @return
     *     The roleId
     */
    public Object getRoleId() {
        // Returns the raw Object; cast it only after an instanceof check.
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
    public List<Fee> getFee() {
        return fee;
    }

    /**
     * 
     * @param fee
     *     The fee
     */
    public void setFee(List<Fee> fee) {
        this.fee = fee;
    }

    /**
     * 
     * @return
     *     The totalFeeByPaymentMode
     */
    public double getTotalFeeByPaymentMode() {
        return totalFeeByPaymentMode;
    }

    /**
     * 
     * @param totalFeeByPaymentMode
     *     The total_fee_by_payment_mode
     */
    public void setTotalFeeByPaymentMode(double totalFeeByPaymentMode) {
        this.totalFeeByPaymentMode = totalFeeByPaymentMode;
    }

}
