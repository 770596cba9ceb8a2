package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("accountID")
    @Expose
    private String accountID;

    public String getName() {
        return name;
    }

    public String getAccountID() {
        return accountID;
    }
}
