/*
 * A Gson-filled bean for one payment-mode entry, binding five JSON keys to fields through
 * @SerializedName. Values are only stored and returned, and absent keys leave their fields null.
 */
package com.obnomex.givb.loan.model.salary.employer.FeePayslip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
    /**
     * is_default is a Boolean wrapper, so a missing key leaves it null;
     * Boolean.TRUE.equals(getIsDefault()) is the test that tolerates null.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;
    /**
     * role_id is typed Object, so its Java type follows the JSON: a number arrives as a Double, a
     * string as a String, and null as null.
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
