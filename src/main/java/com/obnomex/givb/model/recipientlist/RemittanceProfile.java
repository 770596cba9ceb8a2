/*
 * Holds a recipient's remittance profile, which Gson maps from the keys id, remittance_company_id
 * and recipient_status into three string fields. Recipient stores it under remittance_profile. Any
 * absent key leaves its field null. Because the class is Serializable, it can travel inside a
 * Java-serialized Recipient.
 */
package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemittanceProfile implements Serializable {
    /**
     * Changing this value makes earlier serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3507756347707367619L;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("remittance_company_id")
    private String remittanceCompanyId;

    @Expose
    @SerializedName("recipient_status")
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
