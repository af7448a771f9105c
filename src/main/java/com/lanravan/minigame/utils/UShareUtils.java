/*
 * Singleton whose init registers the WeChat app id and secret with the share SDK's platform
 * config.
 */
package com.lanravan.minigame.utils;

import com.umeng.socialize.PlatformConfig;

public class UShareUtils {
    private static final UShareUtils INSTANCE = new UShareUtils();

    public static UShareUtils getInstance() {
        return INSTANCE;
    }

    public void init() {
        PlatformConfig.setWeixin(WechatUtils.WX_APP_ID, WechatUtils.WX_APP_SECRET);
    }
}
