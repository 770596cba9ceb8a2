/*
 * Groups string code constants: uppercase three-letter module codes, and lowercase codes flat,
 * range, less_than and greater_than.
 */
package com.obnomex.givb.topup.model;

public class ModuleCode {

    public static final String MRC = "MRC";
    public static final String DLV = "DLV";
    public static final String EWL = "EWL";
    public static final String LOA = "LOA";
    public static final String BIL = "BIL";
    public static final String SAL = "SAL";
    public static final String MEX = "MEX";


    public static final String CODE_FLAT = "flat";
    public static final String CODE_RANGE = "range";
    public static final String CODE_LESSTHAN = "less_than";
    public static final String CODE_GREATERTHAN = "greater_than";
    /**
     * RMT is another uppercase module code, although it sits after the lowercase group.
     */
    public static final String RMT = "RMT";

}
