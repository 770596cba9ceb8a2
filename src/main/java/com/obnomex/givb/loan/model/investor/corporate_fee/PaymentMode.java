/*
 * Maps one payment option entry from JSON through Gson and is used in the Investment payment list.
 * It matches PaymentMode_ key for key, except that roleId here is Object rather than String.
 */
package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMode {

    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    /**
     * Object, so a numeric role id arrives as a Double and a JSON null stays null.
     */
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    /**
     * Primitive boolean, so a missing key or a JSON null leaves it false; its accessor is named
     * isIsDefault.
     */
    @SerializedName("is_default")
    @Expose
    private boolean isDefault;

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    public void setCorporateServiceId(String corporateServiceId) {
        this.corporateServiceId = corporateServiceId;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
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

}
