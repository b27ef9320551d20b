/*
 * Entry screen: onCreate starts LockScreenService and wires two buttons, start to AboutPageELS and
 * privacy to PrivacyPolocyELS, each reusing a page already in the task.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher page. It starts the lock service, and leads to AboutPageELS and the privacy policy;
 * back opens ExitPageELS.
 */
public class StartPageELS extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page_els);
        // Runs on every creation of this page; a service that is already running is not created
        // again, only handed the start once more, so its receiver stays registered once.
        startService(new Intent(getApplicationContext(), LockScreenService.class));
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolocyELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this page before ExitPageELS is brought up, so StartPageELS is no longer
        // beneath it.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ExitPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
