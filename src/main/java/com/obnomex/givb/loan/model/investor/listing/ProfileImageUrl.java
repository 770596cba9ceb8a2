package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileImageUrl {

    @SerializedName("url")
    @Expose
    private Url_ url;

    public Url_ getUrl() {
        return url;
    }
}
