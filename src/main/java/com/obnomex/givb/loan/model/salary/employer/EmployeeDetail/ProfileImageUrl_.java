/*
 * Pairs a name string with a nested Url_ object under "url", both filled by Gson, and the getters
 * and setters only read and replace them.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileImageUrl_ {

    @SerializedName("url")
    @Expose
    private Url_ url;
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Url_ getUrl() {
        return url;
    }

    public void setUrl(Url_ url) {
        this.url = url;
    }

}
