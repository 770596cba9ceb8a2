package com.obnomex.givb.loan.model.userprofilelist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user's membership with one remittance company. */
public class Result implements Serializable {

    @SerializedName("user_status")
    private String userStatus;
    @SerializedName("customer_id")
    private String customerID;
    @SerializedName("remittance_company")
    private RemittanceCompany remittanceCompany;

    public String getUserStatus() {
        return userStatus;
    }

    public String getCustomerID() {
        return customerID;
    }

    public RemittanceCompany getRemittanceCompany() {
        return remittanceCompany;
    }
}
