package com.obnomex.givb.loan.model.loan.view_borrower;

import com.google.gson.annotations.SerializedName;

/** Answer of borrower_information/view: the page's template with its sections and questions. */
public class ViewBorrowerInformation {
    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
