/*
 * Stand-in for akexorcist's LocalizationActivity (not served by any registry), written for this
 * project: keeps the chosen language in SharedPreferences.
 */
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSetting {

    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEFAULT = "default_language";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The language chosen by the user, else the default one, else the device's.
     */
    public static Locale getLanguage(Context context) {
        SharedPreferences p = preferences(context);
        String tag = p.getString(KEY_LANGUAGE, p.getString(KEY_DEFAULT, null));
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public static void setLanguage(Context context, String language) {
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    public static void setDefaultLanguage(Context context, String language) {
        preferences(context).edit().putString(KEY_DEFAULT, language).apply();
    }
}
