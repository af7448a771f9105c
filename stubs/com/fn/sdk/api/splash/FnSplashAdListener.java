package com.fn.sdk.api.splash;

/**
 * Stand-in part of the Fn ad SDK (not served).
 */
public interface FnSplashAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(int code, String message, String appId);
}
