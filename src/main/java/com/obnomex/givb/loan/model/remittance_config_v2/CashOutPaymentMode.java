/*
 * Holds one cash-out payment mode. It has the same JSON keys as the cash-in mode, but its fees are
 * typed as Fee_, and it carries extra fields with no Gson annotations. Gson reads and writes only
 * the annotated fields when it is built to require @Expose. The company, parent, currency, expand
 * and verified fields are then set only through their setters. A Gson that does not require
 * @Expose would instead match those fields by their field names.
 */
package com.obnomex.givb.loan.model.remittance_config_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
    @SerializedName("is_default")
    @Expose
    private boolean isDefault;
    @SerializedName("role_id")
    @Expose
    private Object roleId;
    /**
     * Uses Fee_ from this package, not the bill-payment Fee used by the cash-in mode, so the two
     * fee lists are not interchangeable; the list is null when the key is absent.
     */
    @SerializedName("fee")
    @Expose
    private List<Fee_> fee = null;
    @SerializedName("total_service_fee")
    @Expose
    private double totalServiceFee;
    @SerializedName("total_service_fee_percentage")
    @Expose
    private int totalServiceFeePercentage;
    @SerializedName("total_payment_mode_fee")
    @Expose
    private double totalPaymentModeFee;
    @SerializedName("total_payment_mode_fee_percentage")
    @Expose
    private int totalPaymentModeFeePercentage;
    /**
     * Has no access modifier, so other classes in this package can read and write it directly as
     * well as through the accessors. The remittancecompany and countrycurrency Result types are
     * written in full because the simple name Result here means this package's Result.
     */
    com.obnomex.givb.loan.model.remittancecompany.Result companyInfo;
    private Result parentInfo;
    /**
     * The spelling Curency is repeated in the getter and setter names, so a rename must change all
     * three. The toCountryCurrency field, declared further down, is spelled differently.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurency;

    public com.obnomex.givb.loan.model.remittancecompany.Result getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(com.obnomex.givb.loan.model.remittancecompany.Result companyInfo) {
        this.companyInfo = companyInfo;
    }

    public Result getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(Result parentInfo) {
        this.parentInfo = parentInfo;
    }

    public com.obnomex.givb.loan.model.countrycurrency.Result getFromCountryCurency() {
        return fromCountryCurency;
    }

    public void setFromCountryCurency(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurency) {
        this.fromCountryCurency = fromCountryCurency;
    }

    public com.obnomex.givb.loan.model.countrycurrency.Result getToCountryCurrency() {
        return toCountryCurrency;
    }

    public void setToCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency) {
        this.toCountryCurrency = toCountryCurrency;
    }

    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency;

    public String getCorporateServiceId() {
        return corporateServiceId;
    }

    private boolean isExpand=false;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    /**
     * Follows the same pattern as isExpand: it defaults to false and changes only through
     * setVerified. It is declared after its accessors, which Java permits because field order does
     * not affect method access.
     */
    private boolean isVerified=false;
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
