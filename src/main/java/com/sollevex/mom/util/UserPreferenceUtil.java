/*
 * Thin wrapper over the private "user" SharedPreferences file of the application; each call
 * fetches the preferences again and each write uses apply(), so later reads in the process see the
 * new value at once while the disk write happens in the background.
 */
package com.sollevex.mom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevex.mom.application.MyApplication;

/**
 * The signed-in member's own data; clear() wipes it at logout.
 */
public class UserPreferenceUtil {
    private static final String NAME = "user";

    private static SharedPreferences preferences() {
        return MyApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return preferences().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * Removes every key in the file, including the token and user id, so isLogin returns false
     * afterwards.
     */
    public static void clear() {
        preferences().edit().clear().apply();
    }
}
