/*
 * Pairs a name string with a nested url object. Gson reads both from the JSON keys "name" and
 * "url", and the accessors only get and set them.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfieImageUrl_ {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Stays null when the "url" key is missing or null; callers should null-check it.
     */
    @SerializedName("url")
    @Expose
    private Url______ url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Url______ getUrl() {
        return url;
    }

    public void setUrl(Url______ url) {
        this.url = url;
    }

}
