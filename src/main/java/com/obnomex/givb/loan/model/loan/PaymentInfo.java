/*
 * Holds the values of one payment as plain strings: the amount, the payment code, the currency
 * code, the collection amount, the display rate and the converted amount. The fields carry no
 * annotations, and the getters and setters keep the snake_case names, for example getTo_amount.
 */
package com.obnomex.givb.loan.model.loan;

public class PaymentInfo {
    /**
     * Every amount and the rate are strings, so any arithmetic needs a parse first, and formatting
     * such as trailing zeros is kept exactly as it was set. Nothing checks that amount, rate and
     * to_amount agree with each other.
     */
    private String amount;
    private String payment_code;
    private String country_currency_code;
    private String collection_amount;
    private String display_rate;
    private String to_amount;

    public String getTo_amount() {
        return to_amount;
    }

    public void setTo_amount(String to_amount) {
        this.to_amount = to_amount;
    }

    public String getDisplay_rate() {
        return display_rate;
    }

    public void setDisplay_rate(String display_rate) {
        this.display_rate = display_rate;
    }

    public String getCollection_amount() {
        return collection_amount;
    }

    public void setCollection_amount(String collection_amount) {
        this.collection_amount = collection_amount;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public void setCountry_currency_code(String country_currency_code) {
        this.country_currency_code = country_currency_code;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
