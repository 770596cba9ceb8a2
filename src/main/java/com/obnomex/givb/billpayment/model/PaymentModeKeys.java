/*
 * Lists short payment mode codes as string constants. Several are paired with a readable label in
 * a matching _NAME constant, and a few labels stand alone. The values are plain literals compared
 * by equality, and nothing here maps a code to its label, so each pairing exists only by naming.
 */
package com.obnomex.givb.billpayment.model;

public class PaymentModeKeys {

    public static final String BT2 = "BT2";
    public static final String B10 = "B10";
    public static final String SEV = "SEV";
    public static final String SGP = "SGP";
    public static final String CP1 = "CP1";
    public static final String CA5 = "CA5";
    public static final String CA5_NAME = "Cash via Store";
    /**
     * The labels are not unique: BT1 and BT7 both read "Bank Transfer", and CA1 and CA5 both read
     * "Cash via Store", so a label cannot be turned back into a single code.
     */
    public static final String BT7 = "BT7";
    public static final String BT7_NAME = "Bank Transfer";
    public static final String BT1 = "BT1";
    public static final String BT1_NAME = "Bank Transfer";
    public static final String EWA = "EWA";
    public static final String SAM = "SAM";
    public static final String CA1 = "CA1";
    public static final String CA2 = "CA2";
    public static final String CA3 = "CA3";
    public static final String CA4 = "CA4";
    public static final String SAM_NAME = "SAM";
    public static final String CA1_NAME = "Cash via Store";
    public static final String CA2_NAME = "Cash via Mobile Agent";
    public static final String CA3_NAME = "Cash (Admin)";
    public static final String CA4_NAME = "Main Agent";
    public static final String EWA_NAME = "Ewallet User";
    public static final String CC1 = "CC1";
    public static final String CC2 = "CC2";
    /**
     * These last constants have no code partner and are free-standing strings.
     */
    public static final String ENETS = "ENets";
    public static final String SIN_POST = "Singapore Post";
    public static final String CP = "CP";
    public static final String CASH_PICKUP = "CASH_PICKUP";
    public static final String OCBC_CREDITS_CARD = "OCBC Credits Card";
}
