package com.obnomex.givb.loan.help;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class DateLib {

    /** Short English month name of a 1-based month: 1 gives "Jan". */
    public static String getMonthStr(int month) {
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1];
    }
}
