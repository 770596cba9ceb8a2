/*
 * Holds app-wide constants and a few mutable static settings; the non-final fields start as null,
 * 0 or false until other code assigns them.
 */
package com.obnomex.givb.loan.constant;

public class Application {

    public static final boolean IS_DEBUGGING = true;

    public static final String APP_PACKAGE = "com.givb.loan";
    /**
     * HTTP method names, and further down MIME content types, kept as plain strings.
     */
    public static final String POST = "POST";
    public static final String GET = "GET";

    /**
     * Both URLs near the end are built by appending a path to this base.
     */
    public static final String BASE_URL_SETTING = "https://app.example/";

    //Google Analytics
    public static String GANALYTICS_PROPERTY_ID;
    /**
     * THEME stays 0, and IS_SYARIAH below stays false, until something sets them.
     */
    public static int THEME;

    public static final String CONTENT_PLAIN = "text/plain";
    public static final String CONTENT_MULTIPART = "multipart/form-data";

    public static boolean IS_SYARIAH;

    /**
     * Not final, so code may replace this default zone id.
     */
    public static String TIMEZONE = "Asia/Singapore";
    public static final int DEFAULT_LIMIT = 10;

    public static final int PAGE_LIMIT = 10;
    public static final String LOG = "Example User App";
    public static final String DEFAULT_COUNTRY_CODE = "ID";

    public static final String MAXIMUM_EXPIRY_PERIOD = "maximum_expiry_period";
    public static final String MININUM_DONATION_AMOUNT = "mininum_donation_amount";
    public static final String NO_OF_ACTIVE_REQUEST_PER = "no_of_concurrent_active_request_per_user";

    public static final int DATE_YEAR_MIN = 1905;
    public static final int DATE_YEAR_MAX = 2036;
    public static final int DATE_MONTH_START = 0;
    public static final int DATE_MONTH_END = 0;
    public static final int DATE_DAY_START = 1;
    public static final int DATE_DAY_END = 1;
    public static final String ACTIVE = "activated";
    public static String version;
    public static final String BOTTOM_BAR_LOADING = "bottom_bar_loading";

    public static final double DEFAULT_SGD_TOPUP_LIMIT = 1000;
    public static final double DEFALUT_IDR_TOPUP_LIMIT = 2000000;
    public static final String DEFAULT_LANGUAGE_CODE = "EN-GB";
    public static String SLIDECOLOR;
    public static String USER_APP;

    public Application() {
    }

    /**
     * Both operands are constants, so each URL is joined at compile time.
     */
    public static final String BNI_CONTACT_US_URL= BASE_URL_SETTING +"bni";
    public static final String BNI_TERMS_URL= BASE_URL_SETTING +"bniterms";

    public static final int PIWIK_SITE_ID = 1;
 public static final String PIWIK_TRACKER_URL = "http://203.0.113.10/piwik/";

    /**
     * Null until assigned.
     */
    public static String SENDER_ID;
}
