/*
 * Groups the country, province and city lists into one holder with plain getters and setters. Each
 * list is null until it is set, and the setters keep the caller's list itself.
 */
package com.obnomex.givb.loan.model;

import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.province.ProvinceList;

import java.util.ArrayList;

public class Address {


    /**
     * A constant name string for this type, kept alongside the model.
     */
    public static final String OBJ_NAME = "Address";
    private ArrayList<ProvinceList> province;
    private ArrayList<Result> country;
    private ArrayList<CityList> city;


    public ArrayList<ProvinceList> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<ProvinceList> province) {
        this.province = province;
    }

    public ArrayList<Result> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<Result> country) {
        this.country = country;
    }

    public ArrayList<CityList> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityList> city) {
        this.city = city;
    }


}
