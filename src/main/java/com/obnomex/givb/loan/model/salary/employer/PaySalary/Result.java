/*
 * Carries a salary payment outcome parsed by Gson from JSON, with plain getters and setters that
 * read and overwrite fields without checks.
 */
package com.obnomex.givb.loan.model.salary.employer.PaySalary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Typed Object, so Gson yields a map, list, string, number or null depending on the JSON
     * shape, and callers must check the type before use.
     */
    @SerializedName("payslips")
    @Expose
    private Object payslips;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    @SerializedName("payment_response")
    @Expose
    private String paymentResponse;

    public Object getPayslips() {
        return payslips;
    }

    public void setPayslips(Object payslips) {
        this.payslips = payslips;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

}
