/*
 * Holds one recipient entry that Gson reads from the JSON keys id, recipient_alias and
 * recipient_accountID into three string fields, with plain getters and setters that store and
 * return them unchanged.
 */
package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * No defaults are set, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("recipient_alias")
    @Expose
    private String recipientAlias;
    /**
     * The JSON key keeps the recipient_accountID spelling, so renaming the Java field is harmless,
     * but changing this annotation value breaks the mapping.
     */
    @SerializedName("recipient_accountID")
    @Expose
    private String recipientAccountID;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The recipientAccountID
     */
    public String getRecipientAccountID() {
        return recipientAccountID;
    }

    /**
     *
     * @param recipientAccountID
     * The recipient_accountID
     */
    public void setRecipientAccountID(String recipientAccountID) {
        this.recipientAccountID = recipientAccountID;
    }

    /**
     *
     * @return
     * The recipientAlias
     */
    public String getRecipientAlias() {
        return recipientAlias;
    }

    /**
     *
     * @param recipientAlias
     * The recipient_alias
     */
    public void setRecipientAlias(String recipientAlias) {
        this.recipientAlias = recipientAlias;
    }

}
