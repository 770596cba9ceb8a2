/*
 * Carries a single string that Gson reads from the JSON key recipient_alias; a missing key leaves
 * it null.
 */
package com.obnomex.givb.loan.model.transactionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Recipient {

    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;

    public String getRecipientAlias() {
        return recipientAlias;
    }

    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }

}
