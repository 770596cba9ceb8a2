/*
 * Callbacks for a transaction login: start, success or a still-valid token, and failure.
 */
package com.obnomex.givb.loan.givb_interface;

public interface TransactionLoginListener {
    void onSuccess(String accessTokenTransaction);
    void onFail();
    void onStartProcess();
    void onTransactionTokenStillValid(String accessTransactionToken);
}
