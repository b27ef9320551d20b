/*
 * Keeps a receiver alive for as long as the service lives, registering it in onCreate and removing
 * it in onDestroy; on each screen-off the receiver reads the lock switch afresh.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Brings up DisplayScreen when the screen goes off while "LockOn" is true. ACTION_SCREEN_OFF can
 * only be received by a receiver registered at run time, so this service holds it.
 */
public class LockScreenService extends Service {
    BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read on every broadcast, so switching LockOn takes effect without restarting the
            // service; an unset key counts as off.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockOn", false)) {
                // A service has no task of its own, so NEW_TASK is needed for this start.
                startActivity(new Intent(getApplicationContext(), DisplayScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
