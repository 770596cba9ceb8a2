package com.apps.givb_lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date patterns and conversions between the server's UTC date-time strings
 * ("yyyy-MM-dd HH:mm:ss") and what the screens show in the device's time zone.
 * The "long" values are seconds since the epoch unless a method says milliseconds.
 */
public class DateUtils {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * Day/month/year with slashes, e.g. "05/03/2001".
     */
    public static final String DD__MM__YYYY = "dd/MM/yyyy";
    public static final String DD_MMM_YYYY = "dd MMM yyyy";
    public static final String DD_MMM_YYYY_HH_MM_A = "dd MMM yyyy hh:mm a";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(zone);
        return sdf;
    }

    /**
     * A UTC date-time string as the same pattern in the device's time zone. Text that cannot be
     * read is returned unchanged.
     */
    public static String utc2Local(String utcTime) {
        if (utcTime == null) {
            return null;
        }
        try {
            Date date = format(YYYY_MM_DD_HH_MM_SS, TimeZone.getTimeZone("UTC")).parse(utcTime);
            return format(YYYY_MM_DD_HH_MM_SS, TimeZone.getDefault()).format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /**
     * The current moment as a UTC date-time string.
     */
    public static String local2UTC() {
        return format(YYYY_MM_DD_HH_MM_SS, TimeZone.getTimeZone("UTC")).format(new Date());
    }

    /**
     * The start of a local day as a UTC date-time string. The month is 0-based, as date pickers
     * and Calendar give it.
     */
    public static String local2UTC(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return format(YYYY_MM_DD_HH_MM_SS, TimeZone.getTimeZone("UTC")).format(calendar.getTime());
    }

    /**
     * Seconds since the epoch of a local "yyyy-MM-dd HH:mm:ss" string; 0 when it cannot be read.
     */
    public static long toShortDateLongFor24(String localTime) {
        return toSeconds(localTime, YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * Seconds since the epoch of the start of the local day that the string starts with
     * ("yyyy-MM-dd", anything after it is ignored); 0 when it cannot be read.
     */
    public static long toShortDateLong(String localTime) {
        return toSeconds(localTime, YYYY_MM_DD);
    }

    private static long toSeconds(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            return format(pattern, TimeZone.getDefault()).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Seconds since the epoch as a local "dd/MM/yyyy" date.
     */
    public static String formatDateFullSLASH(long seconds) {
        return format(DD__MM__YYYY, TimeZone.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Milliseconds since the epoch as a local 12-hour time, e.g. "03:25 PM".
     */
    public static String formatDateForAMORPM(long millis) {
        return format("hh:mm a", TimeZone.getDefault()).format(new Date(millis));
    }
}
