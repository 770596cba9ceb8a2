package com.obnomex.givb.loan.model.groupbuylisting;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("product")
    private Product product;

    public Campaign getCampaign() {
        return campaign;
    }

    public Product getProduct() {
        return product;
    }
}
