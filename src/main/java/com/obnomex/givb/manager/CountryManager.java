/*
 * Lazily creates one shared holder of the app's private "GIVB" preferences, built from the
 * application context once the Facebook SDK is initialized.
 */
package com.obnomex.givb.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.internal.Validate;
import com.facebook.login.LoginManager;

public class CountryManager {

    private static volatile CountryManager instance;

    private final SharedPreferences sharedPreferences;

    CountryManager(final Context context) {
        Validate.sdkInitialized();
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("GIVB", Context.MODE_PRIVATE);
    }

    public static CountryManager getInstance(final Context context) {
        // Double-checked locking: the volatile field makes the unlocked null check safe, and any
        // context passed after the first creation is ignored.
        if (CountryManager.instance == null) {
            synchronized (LoginManager.class) {
                if (CountryManager.instance == null) {
                    CountryManager.instance = new CountryManager(context);
                }
            }
        }
        return CountryManager.instance;
    }
}
