/*
 * Reads the context's display metrics to give the screen size in pixels or dp, and to convert
 * pixels to dp.
 */
package com.lanravan.minigame.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the int cast rounds to the nearest whole number: 101 px at density 2.0
        // is 50.5, plus 0.5 gives 51.
        return (int) (px / metrics(context).density + 0.5f);
    }
}
