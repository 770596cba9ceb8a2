package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("account_no")
    @Expose
    private String account_no;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("account_holder_name")
    @Expose
    private String account_holder_name;

    @SerializedName("bank_code")
    @Expose
    private String bank_code;

    public String getAccount_no() {
        return account_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_holder_name() {
        return account_holder_name;
    }

    public String getBank_code() {
        return bank_code;
    }
}
