package com.brarotro.micoe.applibrary.utils;

import android.widget.Toast;

import com.brarotro.micoe.applibrary.App;

/**
 * Toasts through the application context, so no screen needs to be passed.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
