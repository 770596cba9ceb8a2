package com.obnomex.givb.loan.model.countrycurrency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("denomination")
    private String denomination;

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }
}
