package com.obnomex.givb.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sender of a remittance.
 */
public class Sender {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile_no")
    @Expose
    private MobileNo mobileNo;

    public String getName() {
        return name;
    }

    public MobileNo getMobileNo() {
        return mobileNo;
    }
}
