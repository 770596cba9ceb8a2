/*
 * Carries the parameters of a payment submission as Gson reads them from upper snake case JSON
 * keys, and PaymentResponse nests one of these under its "param" key. Most fields are Strings, the
 * amount is a boxed Double and the description is an untyped Object, and each absent key leaves
 * its field null.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Param {

    @SerializedName("MERCHANT_ACC_NO")
    @Expose
    private String mERCHANTACCNO;
    @SerializedName("TRANSACTION_TYPE")
    @Expose
    private String tRANSACTIONTYPE;
    @SerializedName("MERCHANT_TRANID")
    @Expose
    private String mERCHANTTRANID;
    /**
     * The amount is boxed rather than primitive, so a missing AMOUNT stays null, and unboxing that
     * into a double throws NullPointerException; check for null first.
     */
    @SerializedName("AMOUNT")
    @Expose
    private Double aMOUNT;
    /**
     * The signature and the signature method are held as text only; this class neither computes
     * nor checks a signature.
     */
    @SerializedName("TXN_SIGNATURE")
    @Expose
    private String tXNSIGNATURE;
    @SerializedName("SIGNATURE_METHOD")
    @Expose
    private String sIGNATUREMETHOD;
    @SerializedName("RESPONSE_TYPE")
    @Expose
    private String rESPONSETYPE;
    @SerializedName("RETURN_URL")
    @Expose
    private String rETURNURL;
    /**
     * Because the field is declared as Object, Gson picks the Java type from the JSON value. A
     * string gives a String, a number a Double, an object a map, an array a list and a JSON null
     * gives null, so callers must check the runtime type before casting.
     */
    @SerializedName("TXN_DESC")
    @Expose
    private Object tXNDESC;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String cUSTOMERID;

    public String getMERCHANTACCNO() {
        return mERCHANTACCNO;
    }

    public void setMERCHANTACCNO(String mERCHANTACCNO) {
        this.mERCHANTACCNO = mERCHANTACCNO;
    }

    public String getTRANSACTIONTYPE() {
        return tRANSACTIONTYPE;
    }

    public void setTRANSACTIONTYPE(String tRANSACTIONTYPE) {
        this.tRANSACTIONTYPE = tRANSACTIONTYPE;
    }

    public String getMERCHANTTRANID() {
        return mERCHANTTRANID;
    }

    public void setMERCHANTTRANID(String mERCHANTTRANID) {
        this.mERCHANTTRANID = mERCHANTTRANID;
    }

    public Double getAMOUNT() {
        return aMOUNT;
    }

    public void setAMOUNT(Double aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public String getTXNSIGNATURE() {
        return tXNSIGNATURE;
    }

    public void setTXNSIGNATURE(String tXNSIGNATURE) {
        this.tXNSIGNATURE = tXNSIGNATURE;
    }

    public String getSIGNATUREMETHOD() {
        return sIGNATUREMETHOD;
    }

    public void setSIGNATUREMETHOD(String sIGNATUREMETHOD) {
        this.sIGNATUREMETHOD = sIGNATUREMETHOD;
    }

    public String getRESPONSETYPE() {
        return rESPONSETYPE;
    }

    public void setRESPONSETYPE(String rESPONSETYPE) {
        this.rESPONSETYPE = rESPONSETYPE;
    }

    public String getRETURNURL() {
        return rETURNURL;
    }

    public void setRETURNURL(String rETURNURL) {
        this.rETURNURL = rETURNURL;
    }

    public Object getTXNDESC() {
        return tXNDESC;
    }

    public void setTXNDESC(Object tXNDESC) {
        this.tXNDESC = tXNDESC;
    }

    public String getCUSTOMERID() {
        return cUSTOMERID;
    }

    public void setCUSTOMERID(String cUSTOMERID) {
        this.cUSTOMERID = cUSTOMERID;
    }

}
