package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for Umeng share's entry (com.umeng.umsdk:share-core, not served): share services are
 * not rebuilt here.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    // Umeng common's mark of a share SDK that it supports.
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }
}
