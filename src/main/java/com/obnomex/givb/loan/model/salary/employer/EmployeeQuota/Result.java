/*
 * Holds one decoded JSON result. Gson fills the three fields through their @SerializedName keys,
 * and callers read them back through the getters. A key missing from the payload leaves its field
 * null.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeQuota;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("employee_quota_request")
    @Expose
    private EmployeeQuotaRequest employeeQuotaRequest;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    /**
     * payment_response is read as a plain string, so a JSON number or boolean under this key is
     * turned into its text, while a JSON object or array makes Gson throw.
     */
    @SerializedName("payment_response")
    @Expose
    private String paymentResponse;

    public EmployeeQuotaRequest getEmployeeQuotaRequest() {
        return employeeQuotaRequest;
    }

    public void setEmployeeQuotaRequest(EmployeeQuotaRequest employeeQuotaRequest) {
        this.employeeQuotaRequest = employeeQuotaRequest;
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
