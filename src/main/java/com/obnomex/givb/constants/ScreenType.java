/*
 * Enumerates thirteen screen types; values() returns them in declared order, starting with LOGIN.
 */
package com.obnomex.givb.constants;

public enum ScreenType {
    LOGIN, REGISTER, KYC_VERIFICATION, OTP_VERIFICATION, SCAN_OR_CODE, EXCHANGE, CHAT, ME, HOME, PLOT_EDIT, MAP, SETUP, FACEBOOK
}
