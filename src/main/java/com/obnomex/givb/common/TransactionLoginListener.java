/*
 * Callback for a PIN-based transaction login: start, success, a still-valid token, or failure.
 */
package com.obnomex.givb.common;

public interface TransactionLoginListener {
    void onSuccess(String pin);
    void onTransactionTokenStillValid(String pin);
    void onFail();
    void onStartProcess();
}
