package com.obnomex.givb.topup.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The top-up request list (status_code 2060); BankTransferStatusFragment also groups its rows by year in it. */
public class BankTransferStatus {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("total")
    private int total;
    @SerializedName("result")
    private ArrayList<BankTransferStatusResult> result = new ArrayList<>();
    private String year;

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<BankTransferStatusResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<BankTransferStatusResult> result) {
        this.result = result;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
