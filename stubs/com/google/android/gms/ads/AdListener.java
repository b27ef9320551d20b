package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, an outside ad service. The stand-in ads never load,
 * so nothing calls these.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
