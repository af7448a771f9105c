package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Stand-in for the ByteDance DP content SDK (not served): its service is not rebuilt here.
 */
public class DPSdk {

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        config.initListener.onInitComplete(true);
    }
}
