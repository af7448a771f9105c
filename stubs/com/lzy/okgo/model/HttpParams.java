package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in part of OkGo (not served): one value a key, the last one put.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
