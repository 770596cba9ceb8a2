package com.obnomex.givb.helper.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnomex.givb.helper.net.http.HttpConstant;

import java.util.Map;

/**
 * Request headers kept in the SharedPreferences file HttpConstant.SP_FILENAME_HEADER. Every entry
 * of that file is sent as a header by OKHttpProcessor, so only header names and String values
 * belong in it.
 */
public class SPHeaderUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(HttpConstant.SP_FILENAME_HEADER, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type; anything other than a String, Integer, Boolean, Float
     * or Long is stored as its toString(). A null value removes the key. The in-memory copy
     * changes at once, so the next request already sees it; the file is written in the background.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of defaultValue, and returns defaultValue when the key is not
     * stored. A null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * A copy of every stored header; changing it does not change the store.
     */
    public static Map<String, ?> getAll(Context context) {
        return getPreferences(context).getAll();
    }
}
