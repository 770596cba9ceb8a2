/*
 * Holds three-letter uppercase module codes and, separately, lowercase codes named flat, range,
 * less_than and greater_than; the two groups are plain strings with no link between them here.
 */
package com.obnomex.givb.loan.constant;

public class ModuleCode {
    public static final String MEX = "MEX";
    public static final String SAL = "SAL";
    public static final String EWL = "EWL";
    public static final String RMT = "RMT";
    public static final String MRC = "MRC";
    public static final String BIL = "BIL";
    public static final String LOA = "LOA";
    public static final String DLV = "DLV";

    // codes
    public static final String CODE_FLAT = "flat";
    public static final String CODE_RANGE = "range";
    public static final String CODE_LESSTHAN = "less_than";
    public static final String CODE_GREATERTHAN = "greater_than";
}
