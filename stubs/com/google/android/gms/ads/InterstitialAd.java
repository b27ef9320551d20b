package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads full-page ad, an outside ad service: no ad ever loads, so
 * isLoaded() is false, the callers' own fallback runs, and show() has nothing to show.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Google's InterstitialAd returns true once a requested ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
