package com.fn.sdk;

import android.content.Context;

import com.fn.sdk.config.FnConfig;

/**
 * Stand-in for the Fn ad SDK (not served; its ad service can't be had here).
 */
public class FnAdSDK {

    public static void initFnSDK(Context context, FnConfig config) {
    }
}
