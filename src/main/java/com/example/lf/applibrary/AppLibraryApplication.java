/*
 * Application subclass that adds nothing; onCreate only calls LibraryApplication's onCreate.
 */
package com.example.lf.applibrary;

import com.brarotro.micoe.applibrary.LibraryApplication;

public class AppLibraryApplication extends LibraryApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
