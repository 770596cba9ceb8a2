// Stand-in for the Pasca log viewer library (com.pascalabs.util.log), the maker's own library,
// written for this project: it is not published anywhere the build can reach.
package com.pascalabs.util.log.helper;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps what the log viewer shows: the headers of the latest request and a local list of app
 * events.
 */
public class Helper {

    private static final String TAG = "PascaLog";
    private static final int MAX_EVENTS = 500;
    private static final List<String> events = new ArrayList<>();

    /**
     * The headers of the latest request as "name=value" lines.
     */
    public static String headers = "";

    /**
     * The headers of the latest request by name.
     */
    public static HashMap<String, String> headerList = new HashMap<>();

    /**
     * Adds an event to the local list (the oldest go beyond 500) and to logcat.
     */
    public static void logEventLocal(Context context, String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        String line = time + " [" + tag + "] " + message;
        synchronized (events) {
            events.add(line);
            while (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
        Log.i(TAG, line);
    }

    /**
     * The local events, oldest first.
     */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
