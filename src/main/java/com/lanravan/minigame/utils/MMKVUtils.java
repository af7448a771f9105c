/*
 * Thin static wrappers over MMKV's default store. init must run before any get or put, and it
 * passes the application context so that no activity is kept.
 */
package com.lanravan.minigame.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static void init(Context context) {
        MMKV.initialize(context.getApplicationContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
