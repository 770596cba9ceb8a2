package com.obnomex.givb.loan.model.remittance.AdditionalInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class InfoList {

    @SerializedName("none")
    @Expose
    private ArrayList<None> none = new ArrayList<>();

    public ArrayList<None> getNone() {
        return none;
    }
}
