/*
 * The top-level result object, whose JSON keys contain spaces. @SerializedName maps those keys
 * onto Java fields, and each section stays null when its key is absent.
 */
package com.obnomex.givb.loan.model.salary.employer.FeePayslip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * The keys must match exactly, including the space and the capitals; "salary_send" would not
     * bind.
     */
    @SerializedName("Salary Send")
    @Expose
    private SalarySend salarySend;
    @SerializedName("Employee Quota Limit")
    @Expose
    private EmployeeQuotaLimit employeeQuotaLimit;

    public EmployeeQuotaLimit getEmployeeQuotaLimit() {
        return employeeQuotaLimit;
    }

    public void setEmployeeQuotaLimit(EmployeeQuotaLimit employeeQuotaLimit) {
        this.employeeQuotaLimit = employeeQuotaLimit;
    }

    public SalarySend getSalarySend() {
        return salarySend;
    }

    public void setSalarySend(SalarySend salarySend) {
        this.salarySend = salarySend;
    }

}
