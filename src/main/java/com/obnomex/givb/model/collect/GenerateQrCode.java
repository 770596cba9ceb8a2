/*
 * Serializable holder for a QR-code generation result: a status code, a message and a nested
 * ResultBean with the qr string, plus a currency code, display amount text and numeric amount set
 * by callers. It has only plain accessors, so every field stays null or zero until set.
 */
package com.obnomex.givb.model.collect;

import java.io.Serializable;

public class GenerateQrCode implements Serializable {

    private String currency_code;
    private String tvAmount;

    private double amout;
    private int status_code;
    private ResultBean result;
    private String message;

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getTvAmount() {
        return tvAmount;
    }

    public void setTvAmount(String tvAmount) {
        this.tvAmount = tvAmount;
    }

    public double getAmout() {
        return amout;
    }

    public void setAmout(double amout) {
        this.amout = amout;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The nested bean is also Serializable, so the whole object, result included, can pass through
     * Java serialization; qr stays null until set.
     */
    public static class ResultBean implements Serializable {

        private String qr;

        public String getQr() {
            return qr;
        }

        public void setQr(String qr) {
            this.qr = qr;
        }
    }
}
