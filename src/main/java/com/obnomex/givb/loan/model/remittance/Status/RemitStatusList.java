package com.obnomex.givb.loan.model.remittance.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * One page of the remittance status list; year groups the list by year as RemitStatusFragment shows it.
 */
public class RemitStatusList {

    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("result")
    @Expose
    private ArrayList<Result> result = new ArrayList<>();

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public String getYear() {
        return year;
    }

    public ArrayList<Result> getResult() {
        return result;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }
}
