/*
 * Finds the running Application by reflection once, when the class is first loaded, and keeps it
 * in a static field so any code can reach a Context without being handed one. It asks
 * AppGlobals.getInitialApplication first and falls back to ActivityThread.currentApplication.
 */
package com.brarotro.micoe.applibrary;

import android.app.Application;
import android.content.Context;

import com.brarotro.micoe.applibrary.utils.LogUtil;

public class App {

    public static Application INSTANCE;

    static {
        Application application = null;
        try {
            application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            if (null == application) {
                try {
                    throw new IllegalStateException("Static initialization of Applications must be on main thread.");
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        if (null == application) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        INSTANCE = application;
    }

    /**
     * Requires that the lookup found an Application; while INSTANCE is null this call throws a
     * NullPointerException.
     */
    public static Context getContext() {
        return INSTANCE.getApplicationContext();
    }

}
