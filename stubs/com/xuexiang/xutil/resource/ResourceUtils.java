package com.xuexiang.xutil.resource;

import com.xuexiang.xutil.XUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for XUtil's ResourceUtils (not served).
 */
public final class ResourceUtils {

    public static String readStringFromAssert(String fileName) {
        try (InputStream in = XUtil.getContext().getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
