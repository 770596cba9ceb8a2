package com.obnomex.givb.viewmodel.bugreport;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A bug report the user has written but not yet sent. */
public class BugReportBean implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("time")
    private String time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
