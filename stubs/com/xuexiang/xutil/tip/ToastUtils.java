package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's ToastUtils (not served).
 */
public final class ToastUtils {

    public static void toast(String message) {
        Toast.makeText(XUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
