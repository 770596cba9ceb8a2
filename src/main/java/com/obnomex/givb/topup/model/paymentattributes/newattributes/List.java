/*
 * Maps the ID and SG arrays like the parent package's List but is not Serializable; java.util.List
 * is written in full because this class's name shadows it.
 */
package com.obnomex.givb.topup.model.paymentattributes.newattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @SerializedName("ID")
    @Expose
    private java.util.List<ID> ids = null;
    @SerializedName("SG")
    @Expose
    private java.util.List<SG> sgs = null;

    public java.util.List<ID> getID() {
        return ids;
    }

    public void setID(java.util.List<ID> ids) {
        this.ids = ids;
    }

    public java.util.List<SG> getSG() {
        return sgs;
    }

    public void setSG(java.util.List<SG> sgs) {
        this.sgs = sgs;
    }
}
