/*
 * Pairs an Attribute and a List, which resolve to this package's own classes rather than the
 * parent package's, read by Gson under attribute and list. Unlike the parent package's Result, it
 * is not Serializable.
 */
package com.obnomex.givb.topup.model.paymentattributes.newattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("attribute")
    @Expose
    private Attribute attribute;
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
