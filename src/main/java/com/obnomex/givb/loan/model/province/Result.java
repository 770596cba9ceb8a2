package com.obnomex.givb.loan.model.province;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The provinces of one country.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("province_list")
    @Expose
    private ArrayList<ProvinceList> provinceList;

    public String getCountryCode() {
        return countryCode;
    }

    public ArrayList<ProvinceList> getProvinceList() {
        return provinceList;
    }
}
