package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (not served): one OAID, kept until the app's data is cleared.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = preferences.getString("oaid", UUID.randomUUID().toString());
        preferences.edit().putString("oaid", oaid).apply();
        listener.onSupport(() -> oaid);
        return 0;
    }
}
