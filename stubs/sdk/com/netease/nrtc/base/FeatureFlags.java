// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.base.FeatureFlags): what the device's
// Android version supports.
package com.netease.nrtc.base;

import android.os.Build;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * ConnectivityManager.NetworkCallback came with Android 5.0.
     */
    public static boolean isNetworkCallbackSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
