/*
 * Tests text against one regular expression, compiled once and shared by every call.
 */
package com.obnomex.givb.helper;

import java.util.regex.Pattern;

public class MyanmarZawgyiConverter {
    private static final Pattern ZAWGYI_DETECT_PATTERN =
            Pattern.compile("");

    public static Boolean isZawgyiEncoded(String text) {
        return ZAWGYI_DETECT_PATTERN.matcher(text).find();
    }
}
