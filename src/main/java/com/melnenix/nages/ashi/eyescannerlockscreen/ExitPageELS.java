/*
 * Exit screen with rate, exit and home buttons, plus an app-wall strip that is shown only when the
 * device is online. Home returns to StartPageELS. Back is ignored, so the user has to pick one of
 * the buttons.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.melnenix.nages.ashi.eyescannerlockscreen.ads.AdClass;
import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class ExitPageELS extends AppCompatActivity {
    SharedPreferences pref;
    MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
    LinearLayout strip_ad, layout_ad;
    boolean isfirest = true;
    AdClass ads = new AdClass();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page_els);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.rateMe(ExitPageELS.this);
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP brings an existing StartPageELS forward and hands it
                // this intent, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(), StartPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        // Online, the app-wall library is initialised and its generated layout is appended to
        // recyclerView_layout. Offline, that container is set to GONE so it takes no space.
        if (AppStatus.getInstance(this).isOnline()) {
            mobMatrixAppWall.MobMatrixAppWall(this, "APPWALL_ID");
            layout_ad = findViewById(R.id.recyclerView_layout);
            strip_ad = mobMatrixAppWall.layout_recycle(ExitPageELS.this);
            layout_ad.addView(strip_ad);
        } else {
            LinearLayout r_layout = findViewById(R.id.recyclerView_layout);
            r_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing, so Back cannot leave this page; only the exit and home buttons do.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
