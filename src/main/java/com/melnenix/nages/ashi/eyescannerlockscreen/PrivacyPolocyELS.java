/*
 * Loads the privacy policy page into a WebView. Back finishes this page and brings StartPageELS
 * forward, reusing an existing instance through CLEAR_TOP and SINGLE_TOP.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PrivacyPolocyELS extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_polocy_els);
        WebView webview=findViewById(R.id.webview);
        webview.loadUrl("https://privacy.example/policy");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),StartPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
