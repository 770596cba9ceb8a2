package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's saved recipients. The JSON result array is read into recipients.
 */
public class RecipientList {

    @SerializedName("result")
    @Expose
    private ArrayList<Recipient> recipients;

    public ArrayList<Recipient> getRecipients() {
        return recipients;
    }
}
