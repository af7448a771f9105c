package com.lzy.okgo.cache;

/**
 * Stand-in part of OkGo (not served).
 */
public enum CacheMode {
    NO_CACHE
}
