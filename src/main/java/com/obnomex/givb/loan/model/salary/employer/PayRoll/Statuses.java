/*
 * Counts payslips by state for one payroll entry, read by Gson from the statuses object nested
 * inside PayRoll.
 */
package com.obnomex.givb.loan.model.salary.employer.PayRoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statuses {

    /**
     * Unlike the Integer fields below, the two pending values are String, so a JSON 3 is stored as
     * "3" and must go through Integer.parseInt before it can be added to the other counts.
     */
    @SerializedName("pending_payment")
    @Expose
    private String pendingPayment;
    @SerializedName("pending_acknowledgement")
    @Expose
    private String pendingAcknowledgement;
    /**
     * Each Integer here accepts a whole number, quoted or not, and stays null when its key is
     * absent; a value like 2.5 makes Gson throw.
     */
    @SerializedName("acknowledged")
    @Expose
    private Integer acknowledged;
    @SerializedName("collected")
    @Expose
    private Integer collected;
    @SerializedName("rejected")
    @Expose
    private Integer rejected;
    @SerializedName("expired")
    @Expose
    private Integer expired;

    public String getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(String pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public String getPendingAcknowledgement() {
        return pendingAcknowledgement;
    }

    public void setPendingAcknowledgement(String pendingAcknowledgement) {
        this.pendingAcknowledgement = pendingAcknowledgement;
    }

    public Integer getAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(Integer acknowledged) {
        this.acknowledged = acknowledged;
    }

    public Integer getCollected() {
        return collected;
    }

    public void setCollected(Integer collected) {
        this.collected = collected;
    }

    public Integer getRejected() {
        return rejected;
    }

    public void setRejected(Integer rejected) {
        this.rejected = rejected;
    }

    public Integer getExpired() {
        return expired;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

}
