package com.obnomex.givb.loan.model.addrecipientv2;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.recipientlist.Recipient;

/**
 * Reply to adding or editing a recipient for a remittance partner (status 4296/4298/4301): the stored recipient.
 */
public class AddRecipientV2 {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Recipient result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Recipient getResult() {
        return result;
    }
}
