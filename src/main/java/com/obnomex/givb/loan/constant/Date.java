/*
 * Holds date and time pattern strings as public static final constants for formatting and parsing
 * elsewhere; nothing here computes anything. Letters follow the common Java pattern syntax: MM is
 * month and mm is minute, HH is a 24-hour hour while hh or h is a 12-hour one paired with the a
 * marker, EEE is an abbreviated weekday, MMM an abbreviated month, and text in single quotes is
 * literal.
 */
package com.obnomex.givb.loan.constant;

/**
 * Shares its simple name with java.util.Date, so a class that uses both must fully qualify one of
 * them.
 */
public class Date {
    public static final String DATE_JSON_=              "dd-MM-yyyy";
    /**
     * Year first with dashes, the reverse field order of DATE_JSON_ above, so using the wrong one
     * of the pair swaps day and year.
     */
    public static final String DATE_JSON=               "yyyy-MM-dd";
    /**
     * The quoted T is written as a literal letter between date and time, and the SUPER_SPESIFIC
     * variant below adds milliseconds after a dot.
     */
    public static final String DATE_TIME_JSON_MYWATERS= "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_TIME_JSON_MYWATERS_SUPER_SPESIFIC= "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DATE_TIME_WEATHER=       "dd-MM-yyy h:mm a";
    public static final String DATE_DM=                 "dd MMM";  // 07 Aug
    public static final String DATE_DMY=                "dd MMM yyyy";
    public static final String DATE_MDY=                "MMM dd, yyyy";  //Mar 16, 2016
    public static final String DATE_DMY2=               "dd MMM yy";
    public static final String DATE_TIME_JSON=          "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_EMDY=               "EEE, MMM dd, yyyy"; // Wed, Sep 07, 2016
    public static final String DATE_ONLY_YEAR=           "yyyy";
    public static final String DATE_EMDY_WITHOUT_TIME= "EEE, dd MMM yyyy"; // Wed, 07 Sep 2016
    public static final String DATE_EMDY_TIME=          "EEE, dd MMM yyyy '@' hh:mm aa";
    public static final String TIME_JSON_HM=            "HH:mm";
    public static final String TIME_JSON_HMS=           "HH:mm:ss";
    public static final String DATE_Y=                  "yyyy"; //2015
    public static final String DATE_DAY=                "EEE"; // Wed
    public static final String DATE_DMY_slash=          "dd/MM/yyyy";
    public static final String DATE_DMY_slash_=         "yyyy/MM/dd";
    public static final String DATE_DMY_slash2=         "dd/MM/yy";
    public static final String DATE_DMY_=               "dd-MM-yyyy";
    public static final String TIME_hM=                 "h:mm";
    /**
     * At 14:05 this gives 2:05 followed by the locale's afternoon marker, while TIME_HMAA pads the
     * hour to 02:05.
     */
    public static final String TIME_HMA=                "h:mm a";   // 12 hour
    public static final String TIME_HMAA=               "hh:mm aa"; // 12 hour
    public static final String DATE_DMY_HMA=            "dd MMM yyyy, h:mm a";
    public static final String DATE_DMY_HMS_A=          "dd MMM yyyy, hh:mm:ss aa";
    public static final String DATE_DMMM_HMMA=          "d MMM, h:mm a";
    public static final String DATE_DDMMMYY =          "dd MMM yy";
}
