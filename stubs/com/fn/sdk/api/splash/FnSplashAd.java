package com.fn.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in part of the Fn ad SDK (not served): shows a plain ad slot in the container, and closes
 * it after three seconds.
 */
public class FnSplashAd {

    public void loadAd(Activity activity, ViewGroup container, String adId, FnSplashAdListener listener) {
        TextView ad = new TextView(activity);
        ad.setText("广告 " + adId);
        container.addView(ad);
        listener.onLoaded();
        listener.onExposure();
        container.postDelayed(listener::onClose, 3000);
    }
}
