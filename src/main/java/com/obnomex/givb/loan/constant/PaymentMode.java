package com.obnomex.givb.loan.constant;

/**
 * Several display names are shared. BT1_NAME and BT7_NAME are both "Bank Transfer", and CA1_NAME
 * and CA5_NAME are both "Cash via Store". A name therefore cannot be mapped back to a single code.
 */
public class PaymentMode {
    /**
     * SAM and SAM_NAME hold the same text, "SAM".
     */
    public static final String SAM = "SAM";
    public static final String SAM_NAME = "SAM";
    public static final String CP = "CP";
    public static final String CP1 = "CP1"; // Retail agent pick-up (Cash & Carry)
    public static final String  BT1 = "BT1"; // Bank Transfer (PACS)
    public static final String  BT1_NAME = "Bank Transfer"; // Bank Transfer (PACS)
    public static final String  BT7 = "BT7"; // Bank Transfer (RTGS)
    public static final String  BT7_NAME = "Bank Transfer"; // Bank Transfer (RTGS)
    public static final String CA2 = "CA2"; // Mobile Payment
    public static final String CA2_NAME = "Cash via Mobile Agent"; // Mobile Payment
    public static final String CA3 = "CA3"; // Self Collection
    public static final String CA3_NAME = "Cash (Admin)"; // Self Collection
    public static final String CA4 = "CA4"; // Main Agent
    public static final String CA4_NAME = "Main Agent"; // Main Agent
    public static final String CA5 = "CA5"; // Payment Agent
    public static final String CA5_NAME = "Cash via Store"; // Payment Agent
    public static final String CC1 = "CC1"; // Credit Card
    public static final String CC2 = "CC2"; // Credit Card
    public static final String EWA = "EWA"; // Ewallet User
    public static final String EWA_NAME = "Ewallet User"; // Ewallet User
    public static final String CA1 = "CA1";
    public static final String  CA1_NAME = "Cash via Store";
    public static final String  B10 = "B10";
    public static final String SGP ="SGP"; // Payment mode for bills
    public static final String SIN_POST ="Singapore Post"; // Payment mode for bills
    public static final String OCBC_CREDITS_CARD="OCBC Credits Card";
    public static final String CASH_PICKUP="CASH_PICKUP";
    public static final String  ENETS = "ENets";
    public static final String  SEV = "SEV";
    public static final String BT2 = "BT2";

}
