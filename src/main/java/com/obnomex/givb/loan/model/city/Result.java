package com.obnomex.givb.loan.model.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cities of one province.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("province_code")
    @Expose
    private String provinceCode;
    @SerializedName("city_list")
    @Expose
    private ArrayList<CityList> cityList;

    public String getProvinceCode() {
        return provinceCode;
    }

    public ArrayList<CityList> getCityList() {
        return cityList;
    }
}
