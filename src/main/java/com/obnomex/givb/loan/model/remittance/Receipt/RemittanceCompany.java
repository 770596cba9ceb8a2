package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemittanceCompany {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("receipt_footer")
    @Expose
    private String receiptFooter;

    public String getName() {
        return name;
    }

    public String getReceiptFooter() {
        return receiptFooter;
    }
}
