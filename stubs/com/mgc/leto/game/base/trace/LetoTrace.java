package com.mgc.leto.game.base.trace;

/**
 * Stand-in part of the Leto mini-game SDK (not served): it logs nothing here.
 */
public class LetoTrace {

    public static void setDebugMode(boolean debug) {
    }
}
