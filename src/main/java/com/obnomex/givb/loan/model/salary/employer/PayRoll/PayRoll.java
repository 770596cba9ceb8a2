/*
 * Holds one payroll period summary that Gson parses from JSON: salary totals, the period it
 * covers, an outstanding flag, a payslip count and a nested Statuses breakdown. Gson fills the
 * fields by reflection from the snake_case keys, and a key left out of the JSON leaves its field
 * null.
 */
package com.obnomex.givb.loan.model.salary.employer.PayRoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayRoll {

    /**
     * The totals are Double, so whole amounts read back with a fraction (1500 as 1500.0), and sums
     * of many decimals may carry binary rounding.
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
    /**
     * Month, year and period stay as text; a JSON number such as 7 is accepted and kept as "7".
     */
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
     * This flag is an Integer rather than a Boolean: 0 and 1 parse, but JSON true or a fraction
     * like 1.5 makes Gson throw.
     */
    @SerializedName("is_outstanding")
    @Expose
    private Integer isOutstanding;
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
