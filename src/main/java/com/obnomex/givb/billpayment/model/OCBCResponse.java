/*
 * Models a payment gateway's transaction result whose JSON keys are upper snake case. Gson binds
 * each key to the field named in its SerializedName annotation, and the getters and setters only
 * expose those fields. All thirteen fields are Strings, so dates, scores and codes arrive
 * unparsed, and any key absent from the reply leaves its field null.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OCBCResponse {

    /**
     * Field names lower the key's first letter and drop underscores, while getters keep the
     * upper-case form: TRANSACTION_ID maps to tRANSACTIONID and getTRANSACTIONID. Only the
     * annotation value decides what Gson reads.
     */
    @SerializedName("TRANSACTION_ID")
    @Expose
    private String tRANSACTIONID;
    @SerializedName("TXN_STATUS")
    @Expose
    private String tXNSTATUS;
    /**
     * Both signature fields are stored exactly as received, and nothing in this class checks them
     * against the other fields.
     */
    @SerializedName("TXN_SIGNATURE")
    @Expose
    private String tXNSIGNATURE;
    @SerializedName("TXN_SIGNATURE2")
    @Expose
    private String tXNSIGNATURE2;
    /**
     * SALES_DATE and TRAN_DATE stay as raw text, so sorting or comparing them as dates requires
     * parsing them in whatever format the sender uses.
     */
    @SerializedName("SALES_DATE")
    @Expose
    private String sALESDATE;
    @SerializedName("FR_SCORE")
    @Expose
    private String fRSCORE;
    @SerializedName("TRAN_DATE")
    @Expose
    private String tRANDATE;
    /**
     * The response code is text, so checks against it must use string equality, and a code sent
     * with leading zeros keeps them.
     */
    @SerializedName("RESPONSE_CODE")
    @Expose
    private String rESPONSECODE;
    @SerializedName("RESPONSE_DESC")
    @Expose
    private String rESPONSEDESC;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String cUSTOMERID;
    @SerializedName("AUTH_ID")
    @Expose
    private String aUTHID;
    @SerializedName("FR_LEVEL")
    @Expose
    private String fRLEVEL;
    /**
     * Param declares a field under the same MERCHANT_TRANID key.
     */
    @SerializedName("MERCHANT_TRANID")
    @Expose
    private String mERCHANTTRANID;

    public String getTRANSACTIONID() {
        return tRANSACTIONID;
    }

    public void setTRANSACTIONID(String tRANSACTIONID) {
        this.tRANSACTIONID = tRANSACTIONID;
    }

    public String getTXNSTATUS() {
        return tXNSTATUS;
    }

    public void setTXNSTATUS(String tXNSTATUS) {
        this.tXNSTATUS = tXNSTATUS;
    }

    public String getTXNSIGNATURE() {
        return tXNSIGNATURE;
    }

    public void setTXNSIGNATURE(String tXNSIGNATURE) {
        this.tXNSIGNATURE = tXNSIGNATURE;
    }

    public String getTXNSIGNATURE2() {
        return tXNSIGNATURE2;
    }

    public void setTXNSIGNATURE2(String tXNSIGNATURE2) {
        this.tXNSIGNATURE2 = tXNSIGNATURE2;
    }

    public String getTRANDATE() {
        return tRANDATE;
    }

    public void setTRANDATE(String tRANDATE) {
        this.tRANDATE = tRANDATE;
    }

    public String getMERCHANTTRANID() {
        return mERCHANTTRANID;
    }

    public void setMERCHANTTRANID(String mERCHANTTRANID) {
        this.mERCHANTTRANID = mERCHANTTRANID;
    }

    public String getRESPONSECODE() {
        return rESPONSECODE;
    }

    public void setRESPONSECODE(String rESPONSECODE) {
        this.rESPONSECODE = rESPONSECODE;
    }

    public String getRESPONSEDESC() {
        return rESPONSEDESC;
    }

    public void setRESPONSEDESC(String rESPONSEDESC) {
        this.rESPONSEDESC = rESPONSEDESC;
    }

    public String getCUSTOMERID() {
        return cUSTOMERID;
    }

    public void setCUSTOMERID(String cUSTOMERID) {
        this.cUSTOMERID = cUSTOMERID;
    }

    public String getAUTHID() {
        return aUTHID;
    }

    public void setAUTHID(String aUTHID) {
        this.aUTHID = aUTHID;
    }

    public String getFRLEVEL() {
        return fRLEVEL;
    }

    public void setFRLEVEL(String fRLEVEL) {
        this.fRLEVEL = fRLEVEL;
    }

    public String getSALESDATE() {
        return sALESDATE;
    }

    public void setSALESDATE(String sALESDATE) {
        this.sALESDATE = sALESDATE;
    }

    public String getFRSCORE() {
        return fRSCORE;
    }

    public void setFRSCORE(String fRSCORE) {
        this.fRSCORE = fRSCORE;
    }
}
