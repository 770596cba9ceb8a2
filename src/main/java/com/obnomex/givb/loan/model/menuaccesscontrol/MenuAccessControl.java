package com.obnomex.givb.loan.model.menuaccesscontrol;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The menu codes the user's role may open. */
public class MenuAccessControl implements Serializable {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<String> result;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
