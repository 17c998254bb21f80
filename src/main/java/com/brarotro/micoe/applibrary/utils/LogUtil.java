/*
 * Each overload forwards to Log.e, using the fixed tag below unless the caller gives its own.
 */
package com.brarotro.micoe.applibrary.utils;

import android.util.Log;

/**
 * Writes to logcat at error level.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable throwable) {
        // String.valueOf turns a null message into "null", so exceptions without a message still
        // log along with their stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
