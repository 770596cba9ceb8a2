/*
 * Holds one payroll summary as Gson reads it from JSON: salary totals, the month, year and period
 * it covers, an outstanding marker, a payslip count, and a nested Statuses breakdown. Every field
 * is a boxed type, so a key missing from the JSON leaves its field null, and a caller that unboxes
 * a getter result must check for null first.
 */
package com.obnomex.givb.loan.model.salary.employer.PayrollView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payroll {

    /**
     * Gson matches the quoted key, not the Java field name. Renaming a field keeps the mapping,
     * but editing the key string silently leaves that field null. The three totals are Double, so
     * JSON numbers with fractions map directly.
     */
    @SerializedName("total_net_salary")
    @Expose
    private Double totalNetSalary;
    @SerializedName("total_credit_salary")
    @Expose
    private Double totalCreditSalary;
    @SerializedName("total_noncredit_salary")
    @Expose
    private Double totalNoncreditSalary;
    @SerializedName("payroll_month")
    @Expose
    private String payrollMonth;
    @SerializedName("payroll_year")
    @Expose
    private String payrollYear;
    @SerializedName("payroll_period")
    @Expose
    private String payrollPeriod;
    /**
     * Declared Integer rather than Boolean, so a JSON true or false under this key makes Gson's
     * parse fail instead of converting the value.
     */
    @SerializedName("is_outstanding")
    @Expose
    private Integer isOutstanding;
    /**
     * Gson builds a Statuses instance from the JSON object under this key, or leaves the field
     * null when the key is absent or null.
     */
    @SerializedName("statuses")
    @Expose
    private Statuses statuses;
    @SerializedName("total_payslip")
    @Expose
    private Integer totalPayslip;

    public Double getTotalNetSalary() {
        return totalNetSalary;
    }

    public void setTotalNetSalary(Double totalNetSalary) {
        this.totalNetSalary = totalNetSalary;
    }

    public Double getTotalCreditSalary() {
        return totalCreditSalary;
    }

    public void setTotalCreditSalary(Double totalCreditSalary) {
        this.totalCreditSalary = totalCreditSalary;
    }

    public Double getTotalNoncreditSalary() {
        return totalNoncreditSalary;
    }

    public void setTotalNoncreditSalary(Double totalNoncreditSalary) {
        this.totalNoncreditSalary = totalNoncreditSalary;
    }

    public String getPayrollMonth() {
        return payrollMonth;
    }

    public void setPayrollMonth(String payrollMonth) {
        this.payrollMonth = payrollMonth;
    }

    public String getPayrollYear() {
        return payrollYear;
    }

    public void setPayrollYear(String payrollYear) {
        this.payrollYear = payrollYear;
    }

    public String getPayrollPeriod() {
        return payrollPeriod;
    }

    public void setPayrollPeriod(String payrollPeriod) {
        this.payrollPeriod = payrollPeriod;
    }

    public Integer getIsOutstanding() {
        return isOutstanding;
    }

    public void setIsOutstanding(Integer isOutstanding) {
        this.isOutstanding = isOutstanding;
    }

    public Statuses getStatuses() {
        return statuses;
    }

    public void setStatuses(Statuses statuses) {
        this.statuses = statuses;
    }

    public Integer getTotalPayslip() {
        return totalPayslip;
    }

    public void setTotalPayslip(Integer totalPayslip) {
        this.totalPayslip = totalPayslip;
    }

}
