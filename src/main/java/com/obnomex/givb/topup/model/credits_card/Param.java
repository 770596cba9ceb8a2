/*
 * Holds the fields of a payment request as a flat JSON object keyed in upper case, mapped by Gson
 * through the SerializedName on each field. Each setter stores its value and each getter returns
 * it, with no checks or defaults, so a field never set stays null.
 */
package com.obnomex.givb.topup.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Param {


    @SerializedName("MERCHANT_ACC_NO")
    @Expose
    private String merchantAccNo;
    @SerializedName("TRANSACTION_TYPE")
    @Expose
    private String transactionType;
    @SerializedName("MERCHANT_TRANID")
    @Expose
    private String merchantTranId;
    /**
     * A boxed Double, so it can stay null; Gson leaves a null out of its output unless the Gson
     * instance serializes nulls, and writes a value of 10 as 10.0.
     */
    @SerializedName("AMOUNT")
    @Expose
    private Double amount;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("TXN_SIGNATURE")
    @Expose
    private String txnSignature;
    @SerializedName("SIGNATURE_METHOD")
    @Expose
    private String signatureMethod;
    @SerializedName("RESPONSE_TYPE")
    @Expose
    private String responseType;
    @SerializedName("RETURN_URL")
    @Expose
    private String returnUrl;
    /**
     * Typed as Object, so on output Gson writes whatever runtime value was set. On input it yields
     * a String, Double, Boolean, List or map depending on the JSON, and callers must check the
     * type before casting.
     */
    @SerializedName("TXN_DESC")
    @Expose
    private Object txnDesc;

    public String getMERCHANTACCNO() {
        return merchantAccNo;
    }

    public void setMERCHANTACCNO(String merchantAccNo) {
        this.merchantAccNo = merchantAccNo;
    }

    public String getTRANSACTIONTYPE() {
        return transactionType;
    }

    public void setTRANSACTIONTYPE(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getMERCHANTTRANID() {
        return merchantTranId;
    }

    public void setMERCHANTTRANID(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public Double getAMOUNT() {
        return amount;
    }

    public void setAMOUNT(Double amount) {
        this.amount = amount;
    }

    public String getTXNSIGNATURE() {
        return txnSignature;
    }

    public void setTXNSIGNATURE(String txnSignature) {
        this.txnSignature = txnSignature;
    }

    public String getSIGNATUREMETHOD() {
        return signatureMethod;
    }

    public void setSIGNATUREMETHOD(String signatureMethod) {
        this.signatureMethod = signatureMethod;
    }

    public String getRESPONSETYPE() {
        return responseType;
    }

    public void setRESPONSETYPE(String responseType) {
        this.responseType = responseType;
    }

    public String getRETURNURL() {
        return returnUrl;
    }

    public void setRETURNURL(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public Object getTXNDESC() {
        return txnDesc;
    }

    public void setTXNDESC(Object txnDesc) {
        this.txnDesc = txnDesc;
    }

    public String getCUSTOMERID() {
        return customerId;
    }

    public void setCUSTOMERID(String customerId) {
        this.customerId = customerId;
    }
}
