package com.obnomex.givb.loan.model.loan.header;

public class Identity {
    private String number;
    @com.google.gson.annotations.SerializedName("issue_date")
    private String issueDate;
    @com.google.gson.annotations.SerializedName("expiry_date")
    private String expiryDate;

    public String getNumber() {
        return number;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
