package com.obnomex.givb.loan.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * The country a promotion applies in.
 */
public class Country {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
