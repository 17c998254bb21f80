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
        // Every uncaught exception on any thread is logged twice and the thread then sleeps two
        // seconds before the handler returns.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            LogUtil.e(e);
            LogUtil.e("App 严重异常", e);
            SystemClock.sleep(2000);
        });
    }

}
