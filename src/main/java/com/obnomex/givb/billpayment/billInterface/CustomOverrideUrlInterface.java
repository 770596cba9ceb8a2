/*
 * Callback contract: implementers receive one URL string through overrideUrl.
 */
package com.obnomex.givb.billpayment.billInterface;

public interface CustomOverrideUrlInterface {
    void overrideUrl(String url);

}
