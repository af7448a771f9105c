package com.xuexiang.xutil.data;

/**
 * Stand-in for XUtil's DateUtils (not served).
 */
public final class DateUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
