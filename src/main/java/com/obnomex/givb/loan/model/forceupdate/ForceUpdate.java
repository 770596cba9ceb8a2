package com.obnomex.givb.loan.model.forceupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply that asks for an app update (status code 3001), as passed to
 * OAuthValidListener.onForceUpdateTriggered.
 */
public class ForceUpdate {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    /**
     * Text from the server explaining the required update.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
