/*
 * Wraps a list of PayRoll summaries together with a separate total count, both read by Gson from
 * the payroll and total keys.
 */
package com.obnomex.givb.loan.model.salary.employer.PayRoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Stays null, not an empty list, when the payroll key is missing.
     */
    @SerializedName("payroll")
    @Expose
    private List<PayRoll> payroll = null;
    @SerializedName("total")
    @Expose
    private Integer total;

    public List<PayRoll> getPayroll() {
        return payroll;
    }

    public void setPayroll(List<PayRoll> payroll) {
        this.payroll = payroll;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
