/*
 * Wraps the SharedPreferences file named "AppPreference" in a lazily created single instance.
 * String reads default to an empty string and boolean reads to false. Every write commits
 * synchronously, so the calling thread waits until the value is saved.
 */
package com.v2s.b2bpaymentultra.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance;

    private static SharedPreferences preferences;

    /**
     * Only the first call's Context opens the file, and later Context arguments are ignored; the
     * static instance then lasts for the rest of the process.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences();
            preferences = context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
        }

        return instance;
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String s) {
        return getBooleanOrDefault(s, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
