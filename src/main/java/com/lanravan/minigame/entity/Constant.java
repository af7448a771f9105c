/*
 * Shared keys for stored flags, the app id sent to the server, and local asset pages. BASE_URL and
 * OAID are left non-final so they can be set at run time.
 */
package com.lanravan.minigame.entity;

public class Constant {
    public static final String IS_LOGIN = "is_login";
    public static final String IS_FIRST = "is_first";
    public static final String TOKEN = "token";
    public static final String APP_ID = "minigame";
    public static final String ITERM = "file:///android_asset/terms.html";
    public static final String PRIVACY = "file:///android_asset/privacy.html";
    // The backend: the stand-in server on this machine by default.
    public static String BASE_URL = "http://localhost:8090/";
    public static String OAID = "";
}
