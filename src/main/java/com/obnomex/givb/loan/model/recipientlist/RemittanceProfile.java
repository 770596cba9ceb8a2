/*
 * Holds a recipient's remittance profile as Gson reads it from the remittance_profile key: the
 * profile id, the id of the company it belongs to and the recipient's status there, all as raw
 * strings.
 */
package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable because Recipient holds it in a field, so Java serialization of a
 * Recipient writes this object too.
 */
public class RemittanceProfile implements Serializable {
    private static final long serialVersionUID = -3507756347707367619L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("remittance_company_id")
    @Expose
    private String remittanceCompanyId;
    @SerializedName("recipient_status")
    @Expose
    private String recipientStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemittanceCompanyId() {
        return remittanceCompanyId;
    }

    public void setRemittanceCompanyId(String remittanceCompanyId) {
        this.remittanceCompanyId = remittanceCompanyId;
    }

    public String getRecipientStatus() {
        return recipientStatus;
    }

    public void setRecipientStatus(String recipientStatus) {
        this.recipientStatus = recipientStatus;
    }

}
