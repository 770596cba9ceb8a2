/*
 * Groups two lists of entries read by Gson from the keys ID and SG. The class name shadows
 * java.util.List in this package, so the fields use the fully qualified name, and importing
 * java.util.List here would clash.
 */
package com.obnomex.givb.topup.model.paymentattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class List implements Serializable {

    private static final long serialVersionUID = 5281996741639703747L;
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
