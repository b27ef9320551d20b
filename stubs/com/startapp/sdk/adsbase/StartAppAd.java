package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad network, an outside ad service: it takes the start-up and
 * full-page calls, and no ad ever shows.
 */
public class StartAppAd {
    public static void init(Context context, String appId) {
    }

    /**
     * StartApp's SDK displays an ad.
     */
    public static void showAd(Context context) {
    }
}
