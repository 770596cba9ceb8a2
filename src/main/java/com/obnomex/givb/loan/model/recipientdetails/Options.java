package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("bank_name")
    @Expose
    private String bankName;

    @SerializedName("bank_code")
    @Expose
    private String bankCode;

    @SerializedName("bank_account")
    @Expose
    private String bankAccount;

    @SerializedName("account_no")
    @Expose
    private String accountNo;

    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;

    @SerializedName("branch_number")
    @Expose
    private String branch_number;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBranch_number() {
        return branch_number;
    }
}
