/*
 * Five distinct int theme identifiers numbered 1 to 5, overlapping StatusCode's 1 to 3 state
 * values.
 */
package com.obnomex.givb.loan.constant;

public class THEME {
    public static final int SLIDE 				= 1;
    public static final int PNB 				= 2;
    public static final int BNI 				= 3;
    public static final int SLIDE_AGENT			= 4;
    public static final int BNI_AGENT			= 5;
}
