/*
 * Serializable Gson model that pairs an Attribute with the same-package List class, read from the
 * JSON keys "attribute" and "list".
 */
package com.obnomex.givb.loan.model.attributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    private static final long serialVersionUID = -5098353510785520409L;
    @SerializedName("attribute")
    @Expose
    private Attribute attribute;
    /**
     * List here resolves to com.obnomex.givb.loan.model.attributes.List, the country-keyed model,
     * not java.util.List.
     */
    @SerializedName("list")
    @Expose
    private List list;

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

}
