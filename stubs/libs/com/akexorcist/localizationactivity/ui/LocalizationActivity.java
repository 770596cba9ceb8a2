/*
 * Stand-in for akexorcist's LocalizationActivity (not served by any registry), written for this
 * project: an AppCompatActivity that shows its resources in the chosen language.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(LanguageSetting.getLanguage(newBase));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    /**
     * The language context made above keeps its own preferences under Robolectric; the app's are
     * used so that what the activity stores the rest of the app reads, as on a device.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return getApplicationContext().getSharedPreferences(name, mode);
    }

    public void setDefaultLanguage(String language) {
        LanguageSetting.setDefaultLanguage(this, language);
    }

    /**
     * Keeps the language and, when it changes, recreates the activity so that it shows it.
     */
    public void setLanguage(String language) {
        Locale current = LanguageSetting.getLanguage(this);
        LanguageSetting.setLanguage(this, language);
        if (!current.equals(Locale.forLanguageTag(language))) {
            recreate();
        }
    }
}
