/*
 * Carries the fields of a transaction result read from JSON, such as transaction and merchant ids,
 * status, response code and text, two signatures, dates, FR_LEVEL and FR_SCORE. Gson maps each
 * upper-case JSON key to a field through @SerializedName, so the Java field names never appear in
 * the JSON. Every method is a plain accessor with no parsing, so dates and scores stay as the text
 * received.
 */
package com.obnomex.givb.loan.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike several other model classes here, it does not implement Serializable, so it cannot be
 * written with Java object serialization as it stands.
 */
public class OCBCResponse {


    /**
     * The JSON key comes from the annotation, so renaming this field or its accessors leaves
     * deserialization unchanged, while changing the annotation string breaks the mapping.
     */
    @SerializedName("TRANSACTION_ID")
    @Expose
    private String tRANSACTIONID;
    @SerializedName("TXN_STATUS")
    @Expose
    private String tXNSTATUS;
    /**
     * Kept as a String; with Gson a JSON number here would arrive as its literal text, and no date
     * parsing happens in this class.
     */
    @SerializedName("TRAN_DATE")
    @Expose
    private String tRANDATE;
    /**
     * Two separate signature strings are stored as received; nothing in this class checks or
     * compares them.
     */
    @SerializedName("TXN_SIGNATURE")
    @Expose
    private String tXNSIGNATURE;
    @SerializedName("TXN_SIGNATURE2")
    @Expose
    private String tXNSIGNATURE2;
    @SerializedName("MERCHANT_TRANID")
    @Expose
    private String mERCHANTTRANID;
    /**
     * Response code and description are independent strings; the class does not derive one from
     * the other or test for any particular code.
     */
    @SerializedName("RESPONSE_CODE")
    @Expose
    private String rESPONSECODE;
    @SerializedName("RESPONSE_DESC")
    @Expose
    private String rESPONSEDESC;
    /**
     * The same CUSTOMER_ID key is also used by the Param class in this package.
     */
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String cUSTOMERID;
    @SerializedName("AUTH_ID")
    @Expose
    private String aUTHID;
    @SerializedName("FR_LEVEL")
    @Expose
    private String fRLEVEL;
    @SerializedName("SALES_DATE")
    @Expose
    private String sALESDATE;
    /**
     * A String, so a numeric score in the JSON such as 12 arrives as the text "12" and must be
     * parsed before any comparison.
     */
    @SerializedName("FR_SCORE")
    @Expose
    private String fRSCORE;

    /**
     * 
     * @return
     *     The tRANSACTIONID
     */
    public String getTRANSACTIONID() {
        return tRANSACTIONID;
    }

    /**
     * 
     * @param tRANSACTIONID
     *     The TRANSACTION_ID
     */
    public void setTRANSACTIONID(String tRANSACTIONID) {
        this.tRANSACTIONID = tRANSACTIONID;
    }

    /**
     * 
     * @return
     *     The tXNSTATUS
     */
    public String getTXNSTATUS() {
        return tXNSTATUS;
    }

    /**
     * 
     * @param tXNSTATUS
     *     The TXN_STATUS
     */
    public void setTXNSTATUS(String tXNSTATUS) {
        this.tXNSTATUS = tXNSTATUS;
    }

    /**
     * 
     * @return
     *     The tXNSIGNATURE
     */
    public String getTXNSIGNATURE() {
        return tXNSIGNATURE;
    }

    /**
     * 
     * @param tXNSIGNATURE
     *     The TXN_SIGNATURE
     */
    public void setTXNSIGNATURE(String tXNSIGNATURE) {
        this.tXNSIGNATURE = tXNSIGNATURE;
    }

    /**
     * 
     * @return
     *     The tXNSIGNATURE2
     */
    public String getTXNSIGNATURE2() {
        return tXNSIGNATURE2;
    }

    /**
     * 
     * @param tXNSIGNATURE2
     *     The TXN_SIGNATURE2
     */
    public void setTXNSIGNATURE2(String tXNSIGNATURE2) {
        this.tXNSIGNATURE2 = tXNSIGNATURE2;
    }

    /**
     * 
     * @return
     *     The tRANDATE
     */
    public String getTRANDATE() {
        return tRANDATE;
    }

    /**
     * 
     * @param tRANDATE
     *     The TRAN_DATE
     */
    public void setTRANDATE(String tRANDATE) {
        this.tRANDATE = tRANDATE;
    }

    /**
     * 
     * @return
     *     The mERCHANTTRANID
     */
    public String getMERCHANTTRANID() {
        return mERCHANTTRANID;
    }

    /**
     * 
     * @param mERCHANTTRANID
     *     The MERCHANT_TRANID
     */
    public void setMERCHANTTRANID(String mERCHANTTRANID) {
        this.mERCHANTTRANID = mERCHANTTRANID;
    }

    /**
     * 
     * @return
     *     The rESPONSECODE
     */
    public String getRESPONSECODE() {
        return rESPONSECODE;
    }

    /**
     * 
     * @param rESPONSECODE
     *     The RESPONSE_CODE
     */
    public void setRESPONSECODE(String rESPONSECODE) {
        this.rESPONSECODE = rESPONSECODE;
    }

    /**
     * 
     * @return
     *     The rESPONSEDESC
     */
    public String getRESPONSEDESC() {
        return rESPONSEDESC;
    }

    /**
     * 
     * @param rESPONSEDESC
     *     The RESPONSE_DESC
     */
    public void setRESPONSEDESC(String rESPONSEDESC) {
        this.rESPONSEDESC = rESPONSEDESC;
    }

    /**
     * 
     * @return
     *     The cUSTOMERID
     */
    public String getCUSTOMERID() {
        return cUSTOMERID;
    }

    /**
     * 
     * @param cUSTOMERID
     *     The CUSTOMER_ID
     */
    public void setCUSTOMERID(String cUSTOMERID) {
        this.cUSTOMERID = cUSTOMERID;
    }

    /**
     * 
     * @return
     *     The aUTHID
     */
    public String getAUTHID() {
        return aUTHID;
    }

    /**
     * 
     * @param aUTHID
     *     The AUTH_ID
     */
    public void setAUTHID(String aUTHID) {
        this.aUTHID = aUTHID;
    }

    /**
     * 
     * @return
     *     The fRLEVEL
     */
    public String getFRLEVEL() {
        return fRLEVEL;
    }

    /**
     * 
     * @param fRLEVEL
     *     The FR_LEVEL
     */
    public void setFRLEVEL(String fRLEVEL) {
        this.fRLEVEL = fRLEVEL;
    }

    /**
     * 
     * @return
     *     The sALESDATE
     */
    public String getSALESDATE() {
        return sALESDATE;
    }

    /**
     * 
     * @param sALESDATE
     *     The SALES_DATE
     */
    public void setSALESDATE(String sALESDATE) {
        this.sALESDATE = sALESDATE;
    }

    /**
     * 
     * @return
     *     The fRSCORE
     */
    public String getFRSCORE() {
        // Returns null when FR_SCORE was absent or null in the JSON.
        return fRSCORE;
    }

    /**
     * 
     * @param fRSCORE
     *     The FR_SCORE
     */
    public void setFRSCORE(String fRSCORE) {
        // Stores the given text unchanged; no format check is made.
        this.fRSCORE = fRSCORE;
    }

}
