/*
 * Main menu: routes to the lock pages, preview, rating and more apps, shows a banner and an
 * interstitial, and offers a "rate me" dialog. The lock entry picks its target from the
 * "Activated" and "first" flags, read through StatusWaitingPage. The static dialogback is a
 * handshake with other pages: 1 asks onResume to show the dialog while "RATEME" is still true, 3
 * marks the dialog as open so onPause can dismiss it, and 0 means idle.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnenix.nages.ashi.eyescannerlockscreen.ads.AdClass;

public class MenuPageELS extends AppCompatActivity {
    SharedPreferences pref;
    Dialog dialog;
    /**
     * Cached "RATEME" value. True, which is also the default, means the user has not yet chosen
     * "yes".
     */
    boolean isfirest = true;
    AdClass ads = new AdClass();
    InterstitialAd minterstitialAd;
    /**
     * Static so that other pages, such as LockEnablePageNew, can set it before this activity
     * resumes.
     */
    public static int dialogback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_page);
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        AdView mAdView = findViewById(R.id.admobAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        minterstitialAd = new InterstitialAd(this);
        minterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFullPage1));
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

            @Override
            public void onAdClosed() {
                // After the interstitial closes, go to LockEnablePageNew, matching the no-ad path
                // of the lock click.
                startActivity(new Intent(getApplicationContext(), LockEnablePageNew.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.lockScreenLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("NAG", " value  =" + new StatusWaitingPage().sharedPrefepenceReturningBoolean(MenuPageELS.this, "Activated"));

// Three outcomes. Not Activated and no "first": go to ScanningEyePage to register an eye. Not
// Activated but "first" set: go to LockEnablePageNew, through the interstitial when it has loaded.
// Activated: go to StatusWaitingPage with a full-page ad.
if(!new StatusWaitingPage().sharedPrefepenceReturningBoolean(MenuPageELS.this,"Activated")){
    if(!new StatusWaitingPage().sharedPrefepenceReturningBoolean(MenuPageELS.this,"first")){
        startActivity(new Intent(getApplicationContext(), ScanningEyePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }else{
        if (minterstitialAd.isLoaded()) {
            minterstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), LockEnablePageNew.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            ads.StartAppFullPage(MenuPageELS.this);
        }
    }
}else{

    startActivity(new Intent(getApplicationContext(), StatusWaitingPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    ads.StartAppFullPage(MenuPageELS.this);


}
            }
        });
        findViewById(R.id.ratemeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads.rateMe(MenuPageELS.this);
            }
        });
        findViewById(R.id.previewLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PreviewScreens.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.moreAppsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads.moreApps(MenuPageELS.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles each request once: the value is reset to 0 here, and customDialog then sets it
        // to 3.
        if (dialogback == 1) {
            isfirest = pref.getBoolean("RATEME", true);
            dialogback = 0;
            if (isfirest) {
                customDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isfirest = pref.getBoolean("RATEME", true);

        if (isfirest) {
            // Value 3 is only set in customDialog, so dialog is non-null here. Dismissing on pause
            // keeps the dialog from outliving the window.
            if (dialogback == 3) {
                dialog.dismiss();
                dialogback = 0;
            }
        }
    }

    void customDialog() {
        // Marks the dialog as open, for onPause.
        dialogback = 3;
        // Full-screen, no-title theme with a transparent window background, so only the
        // customdialog layout's own drawing shows.
        dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.customdialog);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView view1 = dialog.findViewById(R.id.content);
        TextView no = dialog.findViewById(R.id.no);
        // "No" keeps RATEME true, so the dialog comes back the next time dialogback is 1.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", true);
                editor.commit();
                dialog.dismiss();
            }
        });
        // "Yes" stores RATEME false, which stops onResume and onPause from handling the dialog
        // afterwards.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads.rateMe(MenuPageELS.this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Not cancellable by Back or by an outside tap; the user must answer yes or no.
        dialog.setCancelable(false);
    }

    /**
     * Finishes the menu, then brings AboutPageELS forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

            startActivity(new Intent(getApplicationContext(), AboutPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }

}
