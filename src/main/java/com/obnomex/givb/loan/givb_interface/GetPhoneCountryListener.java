/*
 * Single-method callback that delivers a string result of getting a country by IP.
 */
package com.obnomex.givb.loan.givb_interface;

public interface GetPhoneCountryListener {
    void onBackGettingCountryByIP(String touch);
}
