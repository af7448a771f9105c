package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for XUtil (not served): holds the application that the other XUtil stand-ins work on.
 */
public final class XUtil {
    private static Application sContext;

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
