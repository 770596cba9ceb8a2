/*
 * Pairs a name string with a nested Url object, reusing the Url type from the uploadimage package.
 * Gson matches fields by key, so placing the fields between the methods has no effect on parsing.
 */
package com.obnomex.givb.loan.model.uploadimagekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.uploadimage.Url;

public class PhotoImageUrl {

    @SerializedName("name")
    @Expose
    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("url")
    @Expose
    private Url url;

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }
}
