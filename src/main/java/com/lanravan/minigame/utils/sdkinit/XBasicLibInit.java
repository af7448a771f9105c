package com.lanravan.minigame.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xutil.XUtil;

/**
 * Sets up the X libraries: XUtil's helpers work on the application.
 */
public final class XBasicLibInit {

    public static void init(Application application) {
        XUtil.init(application);
    }
}
