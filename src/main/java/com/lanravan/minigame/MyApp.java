/*
 * Keeps the one Application instance in a static field when it is created, then starts the base
 * library with it. The static getters and isDebug all read that field, so they work only after
 * onCreate has run.
 */
package com.lanravan.minigame;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lanravan.minigame.utils.sdkinit.XBasicLibInit;

public class MyApp extends Application {

    private static MyApp sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        XBasicLibInit.init(this);
    }

    public static Application getApplication() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static boolean isDebug() {
        return (sApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
