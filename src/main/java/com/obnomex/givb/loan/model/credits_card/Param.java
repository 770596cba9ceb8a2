/*
 * Holds request parameters under upper-case JSON keys: merchant account and transaction ids,
 * transaction type, amount, a signature and its method, response type, return URL, description and
 * customer id. Gson reads or writes each field through its @SerializedName key; the class adds no
 * validation or signing and only stores values.
 */
package com.obnomex.givb.loan.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Param {

    /**
     * Like every field here, this is mapped by annotation, so the Java name can change without
     * affecting the JSON key.
     */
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
     * A boxed Double, so it may be null; unboxing a null from getAMOUNT into a double throws
     * NullPointerException. As a binary double, a value such as 0.1 is not held exactly.
     */
    @SerializedName("AMOUNT")
    @Expose
    private Double aMOUNT;
    /**
     * Stored as given; no signature is computed or checked in this class, and setting the other
     * fields afterwards does not update it.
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
    /**
     * Just a string field; no URL format is checked.
     */
    @SerializedName("RETURN_URL")
    @Expose
    private String rETURNURL;
    /**
     * Typed as Object, so when read with a default Gson a JSON string arrives as String and a JSON
     * object as a map; when written, Gson uses the runtime type of whatever was set.
     */
    @SerializedName("TXN_DESC")
    @Expose
    private Object tXNDESC;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String cUSTOMERID;

    /**
     * 
     * @return
     *     The mERCHANTACCNO
     */
    public String getMERCHANTACCNO() {
        return mERCHANTACCNO;
    }

    /**
     * 
     * @param mERCHANTACCNO
     *     The MERCHANT_ACC_NO
     */
    public void setMERCHANTACCNO(String mERCHANTACCNO) {
        this.mERCHANTACCNO = mERCHANTACCNO;
    }

    /**
     * 
     * @return
     *     The tRANSACTIONTYPE
     */
    public String getTRANSACTIONTYPE() {
        return tRANSACTIONTYPE;
    }

    /**
     * 
     * @param tRANSACTIONTYPE
     *     The TRANSACTION_TYPE
     */
    public void setTRANSACTIONTYPE(String tRANSACTIONTYPE) {
        this.tRANSACTIONTYPE = tRANSACTIONTYPE;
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
     *     The aMOUNT
     */
    public Double getAMOUNT() {
        return aMOUNT;
    }

    /**
     * 
     * @param aMOUNT
     *     The AMOUNT
     */
    public void setAMOUNT(Double aMOUNT) {
        this.aMOUNT = aMOUNT;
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
     *     The sIGNATUREMETHOD
     */
    public String getSIGNATUREMETHOD() {
        return sIGNATUREMETHOD;
    }

    /**
     * 
     * @param sIGNATUREMETHOD
     *     The SIGNATURE_METHOD
     */
    public void setSIGNATUREMETHOD(String sIGNATUREMETHOD) {
        this.sIGNATUREMETHOD = sIGNATUREMETHOD;
    }

    /**
     * 
     * @return
     *     The rESPONSETYPE
     */
    public String getRESPONSETYPE() {
        return rESPONSETYPE;
    }

    /**
     * 
     * @param rESPONSETYPE
     *     The RESPONSE_TYPE
     */
    public void setRESPONSETYPE(String rESPONSETYPE) {
        this.rESPONSETYPE = rESPONSETYPE;
    }

    /**
     * 
     * @return
     *     The rETURNURL
     */
    public String getRETURNURL() {
        return rETURNURL;
    }

    /**
     * 
     * @param rETURNURL
     *     The RETURN_URL
     */
    public void setRETURNURL(String rETURNURL) {
        this.rETURNURL = rETURNURL;
    }

    /**
     * 
     * @return
     *     The tXNDESC
     */
    public Object getTXNDESC() {
        return tXNDESC;
    }

    /**
     * 
     * @param tXNDESC
     *     The TXN_DESC
     */
    public void setTXNDESC(Object tXNDESC) {
        this.tXNDESC = tXNDESC;
    }

    /**
     * 
     * @return
     *     The cUSTOMERID
     */
    public String getCUSTOMERID() {
        // When Gson writes this object with default settings, any field still null, such as an
        // unset CUSTOMER_ID, is left out of the output.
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

}
