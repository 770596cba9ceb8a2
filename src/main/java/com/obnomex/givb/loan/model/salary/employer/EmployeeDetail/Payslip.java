/*
 * Holds a payslip's identifier, status and payment time as read by Gson.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payslip {

    /**
     * Unlike the snake_case keys elsewhere, this key is matched exactly as "payslipID".
     */
    @SerializedName("payslipID")
    @Expose
    private String payslipID;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed Object, so a string timestamp stays a String and a number becomes a Double. The field
     * is null when the key is absent or null.
     */
    @SerializedName("paid_at")
    @Expose
    private Object paidAt;

    public String getPayslipID() {
        return payslipID;
    }

    public void setPayslipID(String payslipID) {
        this.payslipID = payslipID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(Object paidAt) {
        this.paidAt = paidAt;
    }

}
