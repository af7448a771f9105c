package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's ActivityUtils (not served).
 */
public final class ActivityUtils {

    public static void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(XUtil.getContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }
}
