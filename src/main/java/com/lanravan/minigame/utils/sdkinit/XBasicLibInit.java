/*
 * Starts the XUtil library with the application; MyApp calls this from onCreate.
 */
package com.lanravan.minigame.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xutil.XUtil;

public final class XBasicLibInit {

    public static void init(Application application) {
        XUtil.init(application);
    }
}
