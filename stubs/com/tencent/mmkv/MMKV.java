package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV, whose native library does not run on the JVM: the same key-value calls,
 * stored in SharedPreferences.
 */
public class MMKV {
    private static SharedPreferences sPreferences;

    public static String initialize(Context context) {
        sPreferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public boolean encode(String key, boolean value) {
        return sPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }
}
