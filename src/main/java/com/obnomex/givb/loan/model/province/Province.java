package com.obnomex.givb.loan.model.province;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Provinces grouped by country. Serializable because it is cached in Preference; the status code is
 * kept as text.
 */
public class Province implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    public String getStatusCode() {
        return statusCode;
    }

    public ArrayList<Result> getResult() {
        return result;
    }
}
