package com.apps.givb_lib.utils;

import android.util.Log;

/**
 * Writes messages to logcat under one tag. A null message is written as "null".
 */
public class LogUtils {

    private static final String TAG = "GIVB";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
