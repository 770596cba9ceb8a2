/*
 * Pairs one Attribute with one List, both nested JSON objects read by Gson under attribute and
 * list. List here means this package's own class, not java.util.List, and either field stays null
 * when its key is absent.
 */
package com.obnomex.givb.topup.model.paymentattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    private static final long serialVersionUID = -5615757318587167115L;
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
