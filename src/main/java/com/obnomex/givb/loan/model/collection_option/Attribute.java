/*
 * Holds one nested JSON value, the bank_code entry, which Gson reads into a BankCode object; the
 * class only stores and returns it.
 */
package com.obnomex.givb.loan.model.collection_option;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attribute implements Serializable {

    private final static long serialVersionUID = -7196317566701000422L;
    @SerializedName("bank_code")
    @Expose
    private BankCode bankCode;

    public BankCode getBankCode() {
        return bankCode;
    }

    public void setBankCode(BankCode bankCode) {
        this.bankCode = bankCode;
    }

}
