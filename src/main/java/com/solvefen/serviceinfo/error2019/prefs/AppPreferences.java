/*
 * Wraps one private SharedPreferences file in a lazily created, process-wide instance that reads
 * and writes int and boolean values by key.
 */
package com.solvefen.serviceinfo.error2019.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, behind a single instance.
 */
public final class AppPreferences {

    private static final String FILE_NAME = "app_preferences";
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. It keeps the
     * application context, so no caller's Activity is held, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
