package com.brarotro.micoe.applibrary;

import android.app.Application;
import android.os.SystemClock;

import com.brarotro.micoe.applibrary.utils.LogUtil;

/**
 * Application基类
 *
 */

public class LibraryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every uncaught exception on any thread is logged twice; two seconds later the handler
        // that was in place before (the system's, which ends the process) takes it.
        Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            LogUtil.e(e);
            LogUtil.e("App 严重异常", e);
            SystemClock.sleep(2000);
            if (systemHandler != null) {
                systemHandler.uncaughtException(t, e);
            }
        });
    }

}
