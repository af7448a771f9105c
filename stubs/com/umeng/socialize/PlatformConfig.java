package com.umeng.socialize;

/**
 * Stand-in part of Umeng share (com.umeng.umsdk:share-core, not served): share services are
 * not rebuilt here.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
