/*
 * Loads drawable resources through the application context, so callers need no activity at hand.
 */
package com.brarotro.micoe.applibrary.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.brarotro.micoe.applibrary.App;

public class DrawableUtil {

    /**
     * Loads the drawable through the application context.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        // ContextCompat picks the right platform call for the running API level, and theme
        // attributes resolve against the context passed, not any activity's theme.
        return ContextCompat.getDrawable(App.getContext(), resId);
    }
}
