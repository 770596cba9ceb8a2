package com.obnomex.givb.loan.model.newuserlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's uploaded profile picture: its stored name and sizes.
 */
public class ProfileImageUrl implements java.io.Serializable {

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
