package com.obnomex.givb.model.pay;

/**
 * The payload of a scanned payment QR code: its JSON part (amount, currency, collection mode),
 * with the payee's account ID and name filled in from the code's other parts.
 */
public class QRCodeMess {

    private double AMOUNT;
    private String COUNTRY_CURRENCY_CODE;
    /** The payment code the payee collects with (the code's collection mode, e.g. EWA). */
    private String COLLECTION_MODE;
    private String accountId;
    private String name;

    public double getAMOUNT() {
        return AMOUNT;
    }

    public String getCOUNTRY_CURRENCY_CODE() {
        return COUNTRY_CURRENCY_CODE;
    }

    public String getCOLLECTION_MODE() {
        return COLLECTION_MODE;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
