/*
 * Shown when the countdown ends, it sets "Activated" to false and "first" to true in the "MyPref"
 * preferences, then offers a button to LockEnablePageNew. It writes through StatusWaitingPage's
 * helper methods on a plain new instance, passing itself as the activity, so the preferences are
 * opened from this context.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SucessfullyDonePage extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucessfully_done_page);
        // This reverses the "Activated" flag set by StatusWaitingPage's onCreate; the stored
        // "nextDate" deadline is left as it is.
        new StatusWaitingPage().sharedPrefepenceAceptingBoolean(SucessfullyDonePage.this,"Activated",false);
        new StatusWaitingPage().sharedPrefepenceAceptingBoolean(SucessfullyDonePage.this,"first",true);
        findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This is a plain start with no flags, so this page stays in the back stack below
                // LockEnablePageNew.
                startActivity(new Intent(getApplicationContext(),LockEnablePageNew.class));
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
