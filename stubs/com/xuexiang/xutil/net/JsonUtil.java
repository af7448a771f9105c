package com.xuexiang.xutil.net;

import com.google.gson.Gson;

/**
 * Stand-in for XUtil's JsonUtil (not served), over Gson.
 */
public final class JsonUtil {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
