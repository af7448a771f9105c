package com.ledong.lib.leto;

import android.content.Context;

/**
 * Stand-in for the Leto mini-game SDK (not served): its game engine is not rebuilt here.
 */
public class Leto {

    public static void init(Context context) {
    }
}
