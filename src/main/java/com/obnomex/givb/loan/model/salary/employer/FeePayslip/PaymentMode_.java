/*
 * The element type of the payment_mode list in SalarySend. Gson maps each of the five JSON keys
 * onto a field via @SerializedName, and the accessors just hold the parsed values, leaving null
 * for any absent key.
 */
package com.obnomex.givb.loan.model.salary.employer.FeePayslip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMode_ {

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
     * is_default is a Boolean object and not a primitive, so it may be null. Unboxing it directly
     * throws NullPointerException when the key was missing.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;
    /**
     * roleId has no fixed type. Gson stores a Double for a JSON number, a String for text, or
     * null, so check it with instanceof before any cast.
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

}
