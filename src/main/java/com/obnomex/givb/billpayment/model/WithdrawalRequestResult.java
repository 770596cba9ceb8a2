/*
 * Receives a withdrawal response from JSON: a token string under token and a TransactionInfo
 * object under transaction_info, exposed through plain getters and setters with no validation.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawalRequestResult {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("transaction_info")
    @Expose
    private TransactionInfo transactionInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

}
