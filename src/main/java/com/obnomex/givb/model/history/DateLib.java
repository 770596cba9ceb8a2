package com.obnomex.givb.model.history;

/**
 * Month names for the history rows: 1 gives "Jan", 12 gives "Dec".
 */
public class DateLib {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String getMonthStr(int month) {
        return MONTHS[month - 1];
    }
}
