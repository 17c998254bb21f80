package com.brarotro.micoe.applibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarotro.micoe.applibrary.App;

/**
 * The app's settings, kept in one SharedPreferences file reached through the application context.
 */
public class SpUtil {

    private static final String NAME = "config";

    private static SharedPreferences preferences() {
        // The system hands back the same cached instance for one name, so calling this each time
        // is cheap.
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but reads right after already see the new value.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(String key) {
        // A key stored as another type throws ClassCastException.
        return preferences().getLong(key, 0L);
    }
}
