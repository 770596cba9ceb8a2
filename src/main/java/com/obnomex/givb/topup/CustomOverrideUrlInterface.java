/*
 * Callback that receives a URL, extending the bill payment interface of the same name.
 */
package com.obnomex.givb.topup;

public interface CustomOverrideUrlInterface extends com.obnomex.givb.billpayment.billInterface.CustomOverrideUrlInterface {
    void overrideUrl(String url);
}
