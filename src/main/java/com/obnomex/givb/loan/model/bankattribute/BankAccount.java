package com.obnomex.givb.loan.model.bankattribute;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The digit count a bank account number must have. */
public class BankAccount implements Serializable {

    @SerializedName("length")
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
