package com.netease.nim.uikit.nim;

import android.content.Context;

/**
 * Where the IM kit keeps its files.
 */
public class NimSDKOptionConfig {

    /**
     * The app's own cache directory, which needs no storage permission.
     */
    public static String getAppCacheDir(Context context) {
        // Cleared with the app's data, and the system may delete it when storage runs low.
        return context.getCacheDir().getAbsolutePath();
    }
}
