/*
 * Maps one JSON payment-mode entry, with its list of Fee_ entries and its fee totals, onto fields
 * that Gson fills by the named keys; every method is a plain getter or setter. The class is
 * Serializable, so instances can go through Java serialization, which also requires every object
 * reachable from fee and roleId to be serializable at that moment.
 */
package com.obnomex.givb.loan.model.topupchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PaymentMode implements Serializable
{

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
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    /**
     * Starts as an empty list, so getFee does not return null when the key is missing. An explicit
     * JSON null still replaces it with null, because Gson writes nulls into non-primitive fields.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee_> fee = new ArrayList<Fee_>();

    @SerializedName("total_service_fee")
    @Expose
    private double totalServiceFee;

    /**
     * An int, so a fractional JSON value such as 2.5 makes Gson's integer read fail and the whole
     * parse throw. The fee total above is a double and accepts the same value.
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

    @SerializedName("for_teller")
    @Expose
    private boolean forTeller;

    public boolean isForTeller() {
        return forTeller;
    }

    public void setForTeller(boolean forTeller) {
        this.forTeller = forTeller;
    }

    /**
     * Fixed so that adding or removing fields does not by itself break reading previously
     * serialized instances; changing this number does break it.
     */
    private final static long serialVersionUID = 9087328946698988772L;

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

    public List<Fee_> getFee() {
        return fee;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getFee.
     */
    public void setFee(List<Fee_> fee) {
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
