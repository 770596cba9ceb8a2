/*
 * Bundles one quick bill entry: an int image value, the amount, date, reference and transaction id
 * as text, and a PaymentModeResult history record. It has no Gson annotations and no logic, and
 * OBJ_NAME gives a fixed string name for the type.
 */
package com.obnomex.givb.billpayment.model;

public class QuickBills {

    public static final String OBJ_NAME = "QuickBills";
    /**
     * Being a primitive int, this value reads as 0 for an entry that was never given one.
     */
    private int imgres;
    /**
     * Amount and date are Strings, so they keep whatever formatting the setter received and must
     * be parsed before any arithmetic or date comparison.
     */
    private String amount;
    private PaymentModeResult history;
    private String refno;
    private String tranxid;
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTranxid() {
        return tranxid;
    }

    public void setTranxid(String tranxid) {
        this.tranxid = tranxid;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public int getImgres() {
        return imgres;
    }

    public void setImgres(int imgres) {
        this.imgres = imgres;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public PaymentModeResult getHistory() {
        return history;
    }

    public void setHistory(PaymentModeResult history) {
        this.history = history;
    }
}
