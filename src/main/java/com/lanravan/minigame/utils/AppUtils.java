/*
 * Static helpers: a shared holder for the home menu stored through setMainMenu, and readers of
 * device identity (Android ID, brand, OS release string and IMEI).
 */
package com.lanravan.minigame.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanravan.minigame.entity.MainMenu;

public class AppUtils {
    public static boolean hasMainMenu;
    public static MainMenu mainMenu;

    public static void setMainMenu(MainMenu menu) {
        mainMenu = menu;
    }

    public static String getDeviceIdFromContext(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives an empty string, not null, when there is no telephony service or READ_PHONE_STATE
        // isn't granted. getDeviceId is therefore only reached once the permission is held.
        if (manager == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = manager.getDeviceId();
        // getDeviceId can itself return null, and that case also becomes an empty string.
        return imei == null ? "" : imei;
    }
}
