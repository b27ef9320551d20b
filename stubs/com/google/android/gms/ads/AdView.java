package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner view, an outside ad service: it inflates from a layout
 * and takes load requests, but no ad ever loads, so it stays empty.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Google's AdView fetches and displays a banner here.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
