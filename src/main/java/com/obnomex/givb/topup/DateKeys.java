/*
 * Collects date and time pattern strings as shared constants, so formatting and parsing code all
 * use one spelling of each layout.
 */
package com.obnomex.givb.topup;

public class DateKeys {

    public static final String DATE_JSON = "yyyy-MM-dd";
    /**
     * Holds the same pattern as DATE_DMY_ below, so either name gives day-month-year separated by
     * dashes.
     */
    public static final String DATE_JSON_ = "dd-MM-yyyy";
    public static final String DATE_MDY = "MMM dd, yyyy";
    public static final String DATE_DMY = "dd MMM yyyy";
    public static final String DATE_DMY_ = "dd-MM-yyyy";
    public static final String DATE_DMY_slash = "dd/MM/yyyy";
    public static final String DATE_DMY_slash_ = "yyyy/MM/dd";
    public static final String DATE_DMY_slash2 = "dd/MM/yy";
    /**
     * DATE_DDMMMYY and DATE_DMY2 hold identical patterns, as do DATE_Y and DATE_ONLY_YEAR further
     * down.
     */
    public static final String DATE_DDMMMYY = "dd MMM yy";
    public static final String DATE_DMY2 = "dd MMM yy";
    /**
     * Lower-case h with a gives a 12-hour clock with a day-period marker, while the JSON patterns
     * below use the 24-hour HH.
     */
    public static final String DATE_DMY_HMA = "dd MMM yyyy, h:mm a";
    public static final String DATE_DMY_HMS_A = "dd MMM yyyy, hh:mm:ss aa";
    public static final String DATE_DMMM_HMMA = "d MMM, h:mm a";
    public static final String DATE_DM = "dd MMM";

    public static final String DATE_DAY = "EEE";
    public static final String DATE_EMDY = "EEE, MMM dd, yyyy";
    public static final String DATE_EMDY_TIME = "EEE, dd MMM yyyy '@' hh:mm aa";

    public static final String DATE_TIME_WEATHER = "dd-MM-yyy h:mm a";
    public static final String DATE_TIME_JSON = "yyyy-MM-dd HH:mm:ss";
    /**
     * Quoted text such as 'T' here or '@' above is literal, so text parsed with these patterns
     * must contain it at exactly that spot.
     */
    public static final String DATE_TIME_JSON_MYWATERS = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_TIME_JSON_MYWATERS_SUPER_SPESIFIC = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String TIME_JSON_HMS = "HH:mm:ss";
    public static final String TIME_JSON_HM = "HH:mm";
    public static final String TIME_HMA = "h:mm a";
    public static final String TIME_HMAA = "hh:mm aa";
    public static final String TIME_hM = "h:mm";
    public static final String DATE_Y = "yyyy";
    public static final String DATE_ONLY_YEAR = "yyyy";

    public static final String DATE_EMDY_WITHOUT_TIME = "EEE, dd MMM yyyy";
}
