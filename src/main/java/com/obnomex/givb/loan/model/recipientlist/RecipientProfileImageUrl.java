package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientProfileImageUrl implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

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
