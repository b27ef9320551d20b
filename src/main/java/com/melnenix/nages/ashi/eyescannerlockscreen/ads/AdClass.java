/*
 * Builds every store link and ad call from the activity passed in, using its package name and
 * string resources, so one instance can serve any page.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melnenix.nages.ashi.eyescannerlockscreen.R;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Store links and the StartApp full-page ads shared by the pages. It holds no context, so pages
 * create it as a field and hand in the activity on each call.
 */
public class AdClass {
    public void rateMe(Activity activity) {
        // The id is this app's package name, opened by whatever handles market: links.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void moreApps(Activity activity) {
        // The publisher name comes from resources, so the search lists that publisher's apps.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher))));
    }

    /**
     * Called before setContentView, so the ad network is ready when the page shows.
     */
    public void StartAppAds(Activity activity) {
        StartAppAd.init(activity, activity.getString(R.string.startAppId));
    }

    public void StartAppFullPage(Activity activity) {
        StartAppAd.showAd(activity);
    }
}
