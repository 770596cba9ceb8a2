package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to adding a local recipient. The JSON result array holds the recipient just added.
 */
public class AddRecipient {

    @SerializedName("result")
    @Expose
    private ArrayList<Recipient> recipients;

    public ArrayList<Recipient> getRecipients() {
        return recipients;
    }
}
