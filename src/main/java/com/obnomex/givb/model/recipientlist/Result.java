/*
 * Maps a JSON object with the keys id, recipient_alias and recipient_accountID into three string
 * fields, read and written through plain accessors. Key matching is case-sensitive, so
 * recipient_accountID must keep its exact casing. This class does not implement Serializable,
 * unlike CollectionInfo, RemittanceProfile and Recipient.
 */
package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("recipient_alias")
    private String recipientAlias;
    @Expose
    @SerializedName("recipient_accountID")
    private String recipientAccountID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientAlias() {
        return recipientAlias;
    }

    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }

    public String getRecipientAccountID() {
        return recipientAccountID;
    }

    public void setRecipientAccountID(String recipientAccountID) {
        this.recipientAccountID = recipientAccountID;
    }

}
