/*
 * Pairs an Attribute object with an InfoList object that Gson fills from the JSON keys attribute
 * and list; both are stored and handed back as given, with no checks.
 */
package com.obnomex.givb.loan.model.remittance.AdditionalInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("attribute")
    @Expose
    private Attribute attribute;
    /**
     * Either field stays null when its key is absent, so callers check before reading into it.
     */
    @SerializedName("list")
    @Expose
    private InfoList list;

    /**
     * 
     * @return
     *     The attribute
     */
    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * 
     * @param attribute
     *     The attribute
     */
    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    /**
     * 
     * @return
     *     The list
     */
    public InfoList getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(InfoList list) {
        this.list = list;
    }

}
