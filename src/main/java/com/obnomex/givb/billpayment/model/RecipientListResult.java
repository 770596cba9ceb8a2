/*
 * Holds one recipient entry read by Gson: a record id, the recipient's account id and an alias.
 * The key "recipient_accountID" mixes underscore and camel case, and Gson matches it exactly, so a
 * reply that sends "recipient_account_id" leaves that field null.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientListResult {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("recipient_accountID")
    @Expose
    private String recipientAccountID;
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientAccountID() {
        return recipientAccountID;
    }

    public void setRecipientAccountID(String recipientAccountID) {
        this.recipientAccountID = recipientAccountID;
    }

    public String getRecipientAlias() {
        return recipientAlias;
    }

    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }
}
