package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoImageUrl {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private com.obnomex.givb.loan.model.userlogin.Url url;

    public String getName() {
        return name;
    }

    public com.obnomex.givb.loan.model.userlogin.Url getUrl() {
        return url;
    }
}
