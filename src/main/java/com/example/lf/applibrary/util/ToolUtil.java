package com.example.lf.applibrary.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Toast and app-exit helpers.
 */
public final class ToolUtil {

    private ToolUtil() {
    }

    public static void getToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the app: every BaseDefaultActivity finishes itself on this broadcast.
     */
    public static void exitApp(Context context) {
        // The action must match the one the activities register their receiver for.
        context.sendBroadcast(new Intent("net.bralator.exitapp"));
    }
}
