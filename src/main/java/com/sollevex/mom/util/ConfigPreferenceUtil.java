/*
 * Wraps the private SharedPreferences file named config behind a singleton with boolean and string
 * accessors.
 */
package com.sollevex.mom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevex.mom.application.MyApplication;

/**
 * App settings that outlive a logout.
 */
public class ConfigPreferenceUtil {
    private static final ConfigPreferenceUtil instance = new ConfigPreferenceUtil();

    public static ConfigPreferenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Fetched on each call through the application, so this class keeps no Context of its own.
        return MyApplication.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the next get in this process already sees
        // the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
