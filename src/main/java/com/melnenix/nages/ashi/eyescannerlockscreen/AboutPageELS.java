/*
 * Wires the about screen's three buttons: back returns to StartPageELS, share sends the store link
 * through a chooser, and next moves on to MenuPageELS. onCreate must have run in some instance
 * before share() is called, because it stores the application context that share() relies on.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * About page: next opens MenuPageELS, and share() shares the app's store link.
 */
public class AboutPageELS extends AppCompatActivity {
    /**
     * Kept when the page is created, so share() also works on an instance made with new, as
     * LockEnablePageNew does, which the system never attached to a context.
     */
    static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page_els);
        appContext = getApplicationContext();
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a MenuPageELS already in the task, dropping the
                // pages above it and handing it the intent through onNewIntent instead of building
                // a new one.
                startActivity(new Intent(getApplicationContext(), MenuPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appContext.getPackageName());
        // The start goes through the application context, which belongs to no activity's task, so
        // FLAG_ACTIVITY_NEW_TASK is required or Android throws.
        appContext.startActivity(Intent.createChooser(intent, appContext.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onBackPressed() {
        // super finishes this page first, and StartPageELS is then brought forward rather than
        // stacked a second time.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StartPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
