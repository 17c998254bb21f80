// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface): a push service, so a
// plain stand-in that connects to nothing and only logs what it is asked when debug mode is on.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service in this build");
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        if (debugMode) {
            Log.d(TAG, "deleteAlias " + sequence + ": no push service in this build");
        }
    }
}
