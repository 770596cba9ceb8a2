/*
 * Three outcomes of an OTP check: expired, still valid, or failed.
 */
package com.obnomex.givb.loan.givb_interface;

public interface OTPExpiryListener {

    void onExpiry();

    void onStillValid();
    
    void onFail();
    
}
