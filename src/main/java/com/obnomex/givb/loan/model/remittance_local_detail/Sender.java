package com.obnomex.givb.loan.model.remittance_local_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sender {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("accountID")
    @Expose
    private String accountID;

    @SerializedName("mobile_no")
    @Expose
    private MobileNo mobileNo;

    public String getName() {
        return name;
    }

    public String getAccountID() {
        return accountID;
    }

    public MobileNo getMobileNo() {
        return mobileNo;
    }
}
