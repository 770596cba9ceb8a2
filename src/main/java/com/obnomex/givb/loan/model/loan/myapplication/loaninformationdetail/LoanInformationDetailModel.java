package com.obnomex.givb.loan.model.loan.myapplication.loaninformationdetail;

public class LoanInformationDetailModel {
    @com.google.gson.annotations.SerializedName("status_code")
    private int statusCode;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }
}
