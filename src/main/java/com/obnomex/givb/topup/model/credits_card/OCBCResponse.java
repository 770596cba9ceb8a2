/*
 * Maps a flat JSON object of upper-case keys onto string fields through Gson, one field per key,
 * with a getter and setter for each. Gson reads and writes the fields directly by their
 * SerializedName keys, so the getters play no part in the JSON mapping. A key missing from the
 * input leaves its field null. Every value is held as text, signatures and scores included, and
 * nothing here checks or derives a value.
 */
package com.obnomex.givb.topup.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OCBCResponse {

    /**
     * The Expose marker matters only when the Gson instance excludes fields without it; every
     * field here carries one, so both kinds of Gson instance map all of them.
     */
    @SerializedName("RESPONSE_CODE")
    @Expose
    private String responseCode;
    @SerializedName("RESPONSE_DESC")
    @Expose
    private String responseDesc;
    @SerializedName("MERCHANT_TRANID")
    @Expose
    private String merchantTranId;
    @SerializedName("TRAN_DATE")
    @Expose
    private String tranDate;
    /**
     * Kept apart from TXN_SIGNATURE in its own field; nothing here compares or checks either
     * signature.
     */
    @SerializedName("TXN_SIGNATURE2")
    @Expose
    private String txnSignature2;
    @SerializedName("TXN_SIGNATURE")
    @Expose
    private String txnSignature;
    @SerializedName("TXN_STATUS")
    @Expose
    private String txnStatus;
    @SerializedName("TRANSACTION_ID")
    @Expose
    private String transactionId;
    @SerializedName("AUTH_ID")
    @Expose
    private String authId;
    @SerializedName("FR_LEVEL")
    @Expose
    private String frLevel;
    @SerializedName("SALES_DATE")
    @Expose
    private String salesDate;
    /**
     * Held as a String, so Gson's string adapter reads a JSON number under this key as its text,
     * for example 12 becomes "12", and any numeric comparison must parse it first.
     */
    @SerializedName("FR_SCORE")
    @Expose
    private String frScore;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;

    /**
     * Accessor names copy the JSON keys without underscores, while the fields use camel case;
     * renaming an accessor leaves the JSON unchanged, but changing a SerializedName value changes
     * which key is read.
     */
    public String getTRANSACTIONID() {
        return transactionId;
    }

    public void setTRANSACTIONID(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTXNSTATUS() {
        return txnStatus;
    }

    public void setTXNSTATUS(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public String getTXNSIGNATURE() {
        return txnSignature;
    }

    public void setTXNSIGNATURE(String txnSignature) {
        this.txnSignature = txnSignature;
    }

    public String getTXNSIGNATURE2() {
        return txnSignature2;
    }

    public void setTXNSIGNATURE2(String txnSignature2) {
        this.txnSignature2 = txnSignature2;
    }

    public String getTRANDATE() {
        return tranDate;
    }

    public void setTRANDATE(String tranDate) {
        this.tranDate = tranDate;
    }


    public String getMERCHANTTRANID() {
        return merchantTranId;
    }

    public void setMERCHANTTRANID(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public String getRESPONSECODE() {
        return responseCode;
    }

    public void setRESPONSECODE(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getRESPONSEDESC() {
        return responseDesc;
    }

    public void setRESPONSEDESC(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public String getCUSTOMERID() {
        return customerId;
    }

    public void setCUSTOMERID(String customerId) {
        this.customerId = customerId;
    }


    public String getAUTHID() {
        return authId;
    }

    public void setAUTHID(String authId) {
        this.authId = authId;
    }

    public String getFRLEVEL() {
        return frLevel;
    }

    public void setFRLEVEL(String frLevel) {
        this.frLevel = frLevel;
    }

    public String getSALESDATE() {
        return salesDate;
    }

    public void setSALESDATE(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getFRSCORE() {
        return frScore;
    }

    public void setFRSCORE(String frScore) {
        this.frScore = frScore;
    }
}
