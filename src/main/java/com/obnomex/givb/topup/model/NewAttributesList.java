/*
 * Decodes two JSON arrays keyed "ID" and "SG" into typed lists through Gson. Each list is null,
 * not empty, when its key is missing, so callers must null-check it before iterating.
 */
package com.obnomex.givb.topup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewAttributesList {

    @SerializedName("ID")
    @Expose
    private List<NewAttributesListID> iD = null;
    @SerializedName("SG")
    @Expose
    private List<NewAttributesListSG> sG = null;

    public List<NewAttributesListID> getID() {
        return iD;
    }

    public void setID(List<NewAttributesListID> iD) {
        this.iD = iD;
    }

    public List<NewAttributesListSG> getSG() {
        return sG;
    }

    public void setSG(List<NewAttributesListSG> sG) {
        this.sG = sG;
    }

}
