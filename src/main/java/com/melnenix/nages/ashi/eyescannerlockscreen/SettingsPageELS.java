/*
 * Shows a settings screen where the user toggles vibration and sound and picks a lock-screen
 * background from a horizontal strip of five bundled images. All three settings live in the app's
 * default SharedPreferences under the keys "Vibration", "Sound" and "bg". onCreate reads the two
 * booleans to draw each radio icon, and the click handlers flip the stored value and the icon
 * together. The BgAdapter inner class feeds the image array to the strip, and onItemClick stores
 * the tapped position as the background index. Leaving by the back arrow or the back key returns
 * to LockEnablePageNew.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnenix.nages.ashi.eyescannerlockscreen.view.HorizontalListView;

public class SettingsPageELS extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
    /**
     * Order matters here: the position saved under "bg" is an index into this array, so reordering
     * or removing entries changes which image a saved index points at. Valid positions are 0 to 4.
     */
    Integer[] bgimages={R.drawable.screen_1,R.drawable.screen_2,R.drawable.screen_3,R.drawable.screen_4,R.drawable.screen_5};
    HorizontalListView backgrounds;
    TextView vibration,sound,bgimage;
    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_page_els);
        final AdView adView=findViewById(R.id.bottomAdmob);
        final AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // These are the app's default preferences, while StatusWaitingPage works on a file named
        // "MyPref", so keys written here are not read through its helpers.
        pref= PreferenceManager.getDefaultSharedPreferences(this);
        backgrounds=findViewById(R.id.horizantalscrollview);
        backgrounds.setOnItemClickListener(this);
        vibration=findViewById(R.id.vibrationbutton);
        sound=findViewById(R.id.soundbutton);
        bgimage=findViewById(R.id.backgroundbg);
        // The adapter is built on the same array as bgimages, so strip position i maps to
        // bgimages[i] in onItemClick.
        BgAdapter adapter=new BgAdapter(bgimages);
        backgrounds.setAdapter(adapter);
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // A missing key reads as false, so on first launch both options show unchecked.
        if (!(pref.getBoolean("Vibration",false)))
        {
            vibration.setBackgroundResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }
        else
        {
            vibration.setBackgroundResource(R.drawable.ic_radio_button_checked_black_24dp);
        }
        if (!(pref.getBoolean("Sound",false)))
        {
            sound.setBackgroundResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }
        else
        {
            sound.setBackgroundResource(R.drawable.ic_radio_button_checked_black_24dp);
        }
        findViewById(R.id.vibration).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The handler decides from the stored value, not from the icon, and writes the
                // opposite value. commit() writes synchronously before the handler returns, so the
                // next tap reads the new value.
                if (!(pref.getBoolean("Vibration",false)))
                {
                    vibration.setBackgroundResource(R.drawable.ic_radio_button_checked_black_24dp);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("Vibration",true);
                    editor.commit();
                }
                else
                {
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("Vibration",false);
                    editor.commit();
                    vibration.setBackgroundResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                }
            }
        });
        findViewById(R.id.sound).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This is the same toggle as for vibration, applied to the "Sound" key.
                if (!(pref.getBoolean("Sound",false)))
                {
                    sound.setBackgroundResource(R.drawable.ic_radio_button_checked_black_24dp);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("Sound",true);
                    editor.commit();
                }
                else
                {
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("Sound",false);
                    editor.commit();
                    sound.setBackgroundResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                }
            }
        });
    }
    @Override
    public void onClick(View v)
    {
    }
    /**
     * Adapter over an array of drawable resource ids, where each row is a rowlayout view whose
     * image view gets items[i] as its background. getItem and getItemId carry no data, so only the
     * position identifies an entry.
     */
    public class BgAdapter extends BaseAdapter
    {
        Integer[] items;
        public BgAdapter(Integer[] items)
        {
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.length;
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A recycled row is reused instead of inflated again. Its background is set on every
            // call so a reused row never keeps its previous image.
            if (view==null)
            {
                view=getLayoutInflater().inflate(R.layout.rowlayout,null);
            }
            ImageView imageView=view.findViewById(R.id.imagebackground);
            imageView.setBackgroundResource(items[i]);
            return view;
        }
    }
    /**
     * Saves the tapped position under "bg" and previews that image on bgimage. For example,
     * tapping the third thumbnail saves 2 and shows screen_3.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt("bg",i);
        editor.commit();
        bgimage.setBackgroundResource(bgimages[i]);
    }
    /**
     * Finishes this screen, then starts LockEnablePageNew with CLEAR_TOP and SINGLE_TOP, so an
     * instance already in the back stack is brought forward with the activities above it cleared,
     * rather than a new copy being stacked.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),LockEnablePageNew.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
