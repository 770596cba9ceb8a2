/*
 * Maps one payment option entry from JSON through Gson for the Repayment payment list. It has the
 * same keys as PaymentMode, but roleId is typed as String.
 */
package com.obnomex.givb.loan.model.investor.corporate_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMode_ {

    @SerializedName("corporate_service_id")
    @Expose
    private String corporateServiceId;
    /**
     * As a String, a JSON number such as 4 is stored as the text "4", unlike the Double that
     * PaymentMode would hold.
     */
    @SerializedName("role_id")
    @Expose
    private String roleId;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    /**
     * Primitive boolean, so an absent or null is_default reads as false through isIsDefault.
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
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
