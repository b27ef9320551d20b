/*
 * Has no layout of its own: it only launches DisplayScreen for a result and, on any return, moves
 * on to StatusWaitingPage and closes itself.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Registers a new eye through DisplayScreen's hold-to-scan. DisplayScreen closes only when a scan
 * completes, and StatusWaitingPage then opens.
 */
public class ScanningEyePage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on re-creation, since the request started earlier is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(getApplicationContext(), DisplayScreen.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so a cancelled return also leads on.
        startActivity(new Intent(getApplicationContext(), StatusWaitingPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
