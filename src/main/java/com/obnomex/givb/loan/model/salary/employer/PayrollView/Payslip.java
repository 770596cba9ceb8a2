/*
 * Models one payslip entry as Gson reads it from JSON: identifiers, currency code, pay amounts,
 * status, timestamps, and the employee's alias, profile image and phone details. Gson fills the
 * fields by reflection through the @SerializedName keys, and the setters let code build or adjust
 * an instance by hand. No method checks or converts any value.
 */
package com.obnomex.givb.loan.model.salary.employer.PayrollView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.agent.ProfileImageUrl;

public class Payslip {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * Pay amounts are kept as the raw JSON strings, so any sum or comparison needs a parse first.
     * A null or non-numeric value fails at that point rather than during deserialization.
     * countryCurrencyCode is the only currency context stored with them.
     */
    @SerializedName("basic_pay")
    @Expose
    private String basicPay;
    @SerializedName("net_pay")
    @Expose
    private String netPay;
    @SerializedName("credit_pay")
    @Expose
    private String creditPay;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives: null, a String, a Double for a
     * number, or a map or list for nested data. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("paid_at")
    @Expose
    private Object paidAt;
    @SerializedName("employee_alias")
    @Expose
    private String employeeAlias;
    /**
     * Parsed as a nested ProfileImageUrl from the agent model package, so a change to that class's
     * keys also changes how this key is read.
     */
    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl profileImageUrl;
    /**
     * The number and the dialing code arrive as separate strings and are never joined here. A
     * caller that needs a full number must combine them itself.
     */
    @SerializedName("employee_mobile_number")
    @Expose
    private String employeeMobileNumber;
    @SerializedName("employee_dialing_code")
    @Expose
    private String employeeDialingCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getBasicPay() {
        return basicPay;
    }

    public void setBasicPay(String basicPay) {
        this.basicPay = basicPay;
    }

    public String getNetPay() {
        return netPay;
    }

    public void setNetPay(String netPay) {
        this.netPay = netPay;
    }

    public String getCreditPay() {
        return creditPay;
    }

    public void setCreditPay(String creditPay) {
        this.creditPay = creditPay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public Object getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(Object paidAt) {
        this.paidAt = paidAt;
    }

    public String getEmployeeAlias() {
        return employeeAlias;
    }

    public void setEmployeeAlias(String employeeAlias) {
        this.employeeAlias = employeeAlias;
    }

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getEmployeeMobileNumber() {
        return employeeMobileNumber;
    }

    public void setEmployeeMobileNumber(String employeeMobileNumber) {
        this.employeeMobileNumber = employeeMobileNumber;
    }

    public String getEmployeeDialingCode() {
        return employeeDialingCode;
    }

    public void setEmployeeDialingCode(String employeeDialingCode) {
        this.employeeDialingCode = employeeDialingCode;
    }
}
