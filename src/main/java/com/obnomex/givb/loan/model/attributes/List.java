/*
 * Serializable Gson model holding string lists under JSON keys such as "none", "ID" and "SG", plus
 * an unannotated list of string lists. Every list starts empty. When Gson builds the object
 * through the default constructor, a key missing from the JSON leaves its list empty rather than
 * null, and only an explicit JSON null or a setter makes a getter return null. The class is itself
 * named List, so java.util.List must be written out in full throughout.
 */
package com.obnomex.givb.loan.model.attributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class List implements Serializable {

    /**
     * A fixed version id keeps previously serialized instances readable; changing it makes Java
     * deserialization of them throw InvalidClassException.
     */
    private static final long serialVersionUID = 5281996741639703747L;

    private ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();

    /**
     * Each JSON key here matches its field name, so the annotation only pins the name against
     * field renaming or a Gson naming policy.
     */
    @SerializedName("none")
    @Expose
    private java.util.List<String> none = new ArrayList<String>();
    @SerializedName("ID")
    @Expose
    private java.util.List<String> ID = new ArrayList<String>();
    @SerializedName("SG")
    @Expose
    private java.util.List<String> SG = new ArrayList<String>();
    @SerializedName("MM")
    @Expose
    private java.util.List<String> MM = new ArrayList<String>();
    @SerializedName("MY")
    @Expose
    private java.util.List<String> MY = new ArrayList<String>();
    @SerializedName("BD")
    @Expose
    private java.util.List<String> BD = new ArrayList<String>();
    @SerializedName("HK")
    @Expose
    private java.util.List<String> HK = new ArrayList<String>();
    @SerializedName("CN")
    @Expose
    private java.util.List<String> CN = new ArrayList<String>();
    @SerializedName("IN")
    @Expose
    private java.util.List<String> IN = new ArrayList<String>();
    @SerializedName("US")
    @Expose
    private java.util.List<String> US = new ArrayList<String>();
    @SerializedName("PH")
    @Expose
    private java.util.List<String> PH = new ArrayList<String>();

    public ArrayList<ArrayList<String>> getResult() {
        return result;
    }

    public void setResult(ArrayList<ArrayList<String>> result) {
        this.result = result;
    }

    public java.util.List<String> getNone() {
        return none;
    }

    /**
     * Setters keep the caller's list by reference without copying, so later changes by the caller
     * show through the getter.
     */
    public void setNone(java.util.List<String> none) {
        this.none = none;
    }

    public java.util.List<String> getID() {
        return ID;
    }

    public void setID(java.util.List<String> ID) {
        this.ID = ID;
    }

    public java.util.List<String> getSG() {
        return SG;
    }

    public void setSG(java.util.List<String> sG) {
        this.SG = sG;
    }

    public java.util.List<String> getMM() {
        return MM;
    }

    public void setMM(java.util.List<String> mM) {
        this.MM = mM;
    }

    public java.util.List<String> getMY() {
        return MY;
    }

    public void setMY(java.util.List<String> mY) {
        this.MY = mY;
    }

    public java.util.List<String> getBD() {
        return BD;
    }

    public void setBD(java.util.List<String> bD) {
        this.BD = bD;
    }

    public java.util.List<String> getHK() {
        return HK;
    }

    public void setHK(java.util.List<String> hK) {
        this.HK = hK;
    }

    public java.util.List<String> getCN() {
        return CN;
    }

    public void setCN(java.util.List<String> cN) {
        this.CN = cN;
    }

    public java.util.List<String> getIN() {
        return IN;
    }

    public void setIN(java.util.List<String> iN) {
        this.IN = iN;
    }

    public java.util.List<String> getUS() {
        return US;
    }

    public void setUS(java.util.List<String> uS) {
        this.US = uS;
    }

    public java.util.List<String> getPH() {
        return PH;
    }

    public void setPH(java.util.List<String> pH) {
        this.PH = pH;
    }

}
