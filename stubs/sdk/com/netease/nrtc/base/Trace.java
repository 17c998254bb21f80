// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.base.Trace): the SDK's log,
// here written to Android's log.
package com.netease.nrtc.base;

import android.util.Log;

public final class Trace {

    private Trace() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
