/*
 * Lock hub page: toggles the "LockOn" preference and opens eye registration, settings or sharing,
 * with banner and interstitial ads. The on/off image is set from LockOn at creation and flipped
 * together with the stored value on each click. Settings goes through the interstitial when it has
 * loaded, and onAdClosed then completes the navigation; otherwise it navigates at once and calls
 * StartAppFullPage. Back returns to MenuPageELS and sets MenuPageELS.dialogback to 1, so the menu
 * may offer its rate dialog when it resumes.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnenix.nages.ashi.eyescannerlockscreen.ads.AdClass;

public class LockEnablePageNew extends AppCompatActivity {
    InterstitialAd minterstitialAd;
    SharedPreferences pref;
    TextView onoff;
    AdClass ads = new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(LockEnablePageNew.this);
        setContentView(R.layout.activity_lock_enable_page_new);
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        AdView mAdView = findViewById(R.id.bottomAdmob);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        minterstitialAd = new InterstitialAd(this);
        minterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFullPage));
        // The interstitial is requested once per page creation. isLoaded() in the settings click
        // decides between the ad path and direct navigation.
        minterstitialAd.loadAd(new AdRequest.Builder().build());

        minterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }


            @Override
            public void onAdLeftApplication() {
            }

            // Opens settings after the user closes the interstitial, so the ad path and the direct
            // path end on the same screen.
            @Override
            public void onAdClosed() {

                startActivity(new Intent(getApplicationContext(), SettingsPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        onoff = findViewById(R.id.onoffbutton);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so a first run shows the "off" image.
        if (pref.getBoolean("LockOn", false) != true) {
            onoff.setBackgroundResource(R.drawable.off);
        } else {
            onoff.setBackgroundResource(R.drawable.on);

        }

        findViewById(R.id.enablelockLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reads the stored value, writes its inverse with a synchronous commit
                // and sets the matching image, so the button and the preference change together.
                if (!pref.getBoolean("LockOn", false)) {
                    onoff.setBackgroundResource(R.drawable.on);

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("LockOn", true);

                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("LockOn", false);

                    editor.commit();
                    onoff.setBackgroundResource(R.drawable.off);

                }


            }
        });
        findViewById(R.id.registerneweyeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ScanningEyePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.settingsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (minterstitialAd.isLoaded()) {
                    minterstitialAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), SettingsPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    ads.StartAppFullPage(LockEnablePageNew.this);
                }
            }
        });
        findViewById(R.id.shareappLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AboutPageELS is built with new rather than started as an activity, and share()
                // is called on that bare instance.
                AboutPageELS aboutPageELS = new AboutPageELS();
                aboutPageELS.share();
            }
        });
    }

    /**
     * super.onBackPressed() finishes this page first. The menu is then brought forward, and
     * dialogback = 1 asks MenuPageELS.onResume to consider the rate dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        MenuPageELS.dialogback = 1;
    }
}
