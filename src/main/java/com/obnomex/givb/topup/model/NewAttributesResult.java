/*
 * Pairs a decoded attribute with a list. The list is a raw List, so Gson fills it with generic
 * values, turning JSON objects into maps and numbers into Double, and callers must convert the
 * elements themselves.
 */
package com.obnomex.givb.topup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewAttributesResult {

    @SerializedName("attribute")
    @Expose
    private NewAttribute attribute;
    @SerializedName("list")
    @Expose
    private List list;

    public NewAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(NewAttribute attribute) {
        this.attribute = attribute;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

}
