/*
 * Single-method callback that hands a URL string to the implementer.
 */
package com.obnomex.givb.loan.givb_interface;

public interface CustomOverrideUrlInterface {
    void overrideUrl(String url);
}
