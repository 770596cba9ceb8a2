/*
 * Holds compile-time constants shared by the client: status codes, flag strings, paging defaults,
 * request method names, header names, date pattern strings, and fixed MIME, gender and file name
 * values. As static final primitives and strings, they are inlined into any code that reads them,
 * so a changed value only reaches code that is recompiled.
 */
package com.obnomex.givb.constants;

public class Constants {
    /**
     * A constant false, so any branch that tests it is known false at compile time.
     */
    public static final boolean IS_DEBUGGING = false;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_NO_DATA = 204;
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_OAUTH_INVALID = 403;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_TIMEOUT = 408;
    public static final int STATUS_NO_CONNECTION = 406;
    /**
     * 3000 lies outside the three-digit HTTP status range, so it is an application code of its
     * own, not an HTTP status.
     */
    public static final int STATUS_VERSION_EXPIRED = 3000;

    public static final String YES = "Y";
    public static final String NO = "N";
    public static final String YES_ = "Yes";
    public static final String NO_ = "No";

    public static final String NOT_APPLICABLE = "NA";

    /**
     * Paging starts at page 1, not 0, with 10 items per page.
     */
    public static final int DEFAULT_LIMIT = 10;
    public static final int DEFAULT_PAGE = 1;

    public static final String POST = "post";
    public static final String GET = "get";

    public static final int TIMEOUT = 15000;
    public static final String X_AUTHORIZATION = "x-authorization";
    public static final String X_APP = "x-app";
    public static final String X_VERSION = "x-version";

    public static final String DATE_YMDHIS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Identical to DATE_YMDHIS; the pattern has no zone letter, so any GMT handling comes from the
     * formatter's time zone, not from this string.
     */
    public static final String DATE_YMDHIS_GMT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_YMD = "yyyy-MM-dd";
    public static final String DATE_EDMY = "EE, dd MMMM yy";
    public static final String DATE_EDMY_TODAY = "dd MMMM yyyy";
    public static final String DATE_HI = "HH:mm";
    public static final String DATE_HIS = "HH:mm:ss";
    public static final String DATE_EDMYHMS = "EE, dd MMMM yyyy HH:mm:ss";
    public static final String DATE_HA = "h a";
    public static final String DATE_HMA = "h mm a";

    public static final String EWA = "EWA" ;
    public static final String LOCAL_TRANSFER = "LOCAL_TRANSFER";

    public static final String MALE = "M";
    public static final String MALE_ = "Male";
    public static final String FEMALE = "F";
    public static final String FEMALE_ = "Female";


    /**
     * Media types are case-insensitive, so these uppercase subtypes still match image/png and
     * image/jpeg.
     */
    public static final String MIME_PNG = "image/PNG";
    public static final String MIME_JPEG = "image/JPEG";
    public static final String MIME_CSV = "text/csv";

    public static final String DEVICE_TYPE = "Android";

    public static final String TEMP_PHOTO_FILE = "tmp.png";

    /**
     * Ends at id=, so a package id must be appended to form a store page link.
     */
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";

}
