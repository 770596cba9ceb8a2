/*
 * Holds four bank-transfer details that Gson maps from snake_case JSON keys through the
 * @SerializedName annotations. Each one is a plain String with a getter and setter, and nothing
 * here parses or checks the values.
 */
package com.obnomex.givb.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalInfo {

    @SerializedName("dest_bankcode")
    @Expose
    private String destBankcode;
    @SerializedName("dest_bankacc")
    @Expose
    private String destBankacc;
    /**
     * Kept as the raw string from the payload, with no date parsing here, so callers convert it
     * themselves.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * The annotation keeps the key spelled "trx_refferenceid"; the Java field can be renamed, but
     * the annotation value must stay as is or the value stops binding.
     */
    @SerializedName("trx_refferenceid")
    @Expose
    private String trxRefferenceid;

    /**
     * @return The destBankcode
     */
    public String getDestBankcode() {
        return destBankcode;
    }

    /**
     * @param destBankcode The dest_bankcode
     */
    public void setDestBankcode(String destBankcode) {
        this.destBankcode = destBankcode;
    }

    /**
     * @return The destBankacc
     */
    public String getDestBankacc() {
        return destBankacc;
    }

    /**
     * @param destBankacc The dest_bankacc
     */
    public void setDestBankacc(String destBankacc) {
        this.destBankacc = destBankacc;
    }

    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return The trxRefferenceid
     */
    public String getTrxRefferenceid() {
        return trxRefferenceid;
    }

    /**
     * @param trxRefferenceid The trx_refferenceid
     */
    public void setTrxRefferenceid(String trxRefferenceid) {
        this.trxRefferenceid = trxRefferenceid;
    }

}
