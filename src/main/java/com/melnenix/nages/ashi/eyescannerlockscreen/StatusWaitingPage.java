/*
 * Runs a countdown toward a deadline two hours after it is first set, shows it as
 * hours:minutes:seconds, and moves to SucessfullyDonePage when it ends. The deadline is kept as
 * text in the "MyPref" preferences under "nextDate", so leaving and coming back keeps counting
 * toward the same time. An empty value means no deadline exists yet, and a new one is created.
 * onCreate sets "Activated" to true, then a Timer calls repetingDateCheckerMethod every second and
 * onDestroy cancels it. The four sharedPrefepence helpers read and write "MyPref" for whatever
 * activity is passed in, and SucessfullyDonePage uses them too.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnenix.nages.ashi.eyescannerlockscreen.ads.AdClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class StatusWaitingPage extends AppCompatActivity
{
    TextView timerText,contentText;
    Timer timer;
    AdClass ads=new AdClass();
    /**
     * The same pattern both writes and parses "nextDate", so stored strings must keep this layout.
     * Seconds are the finest unit kept, which matches what the countdown shows.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    Date now,deadline;
    Calendar calendar;
    String dateStart;
    String  dateStop;
    LinearLayout admoblayout;
    LinearLayout admobstrip;
    SharedPreferences.Editor editor1;
    SharedPreferences pref1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_waiting_page);
        timerText=findViewById(R.id.timertext);
        contentText=findViewById(R.id.contenttext);
        // The flag is written only when it reads false, including when the key is missing.
        if (!(sharedPrefepenceReturningBoolean(StatusWaitingPage.this,"Activated")))
        {
            sharedPrefepenceAceptingBoolean(StatusWaitingPage.this,"Activated",true);
        }
        AdView adView = findViewById(R.id.admobAD);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // This is the same calculation as each tick: now plus two hours, so a start at 10:15:00
        // gives a dateStop of 12:15:00. It is saved only when no deadline is stored; otherwise the
        // stored deadline replaces it.
        calendar = Calendar.getInstance();
        now = calendar.getTime();
        calendar.add(Calendar.HOUR_OF_DAY,2);
        deadline = calendar.getTime();
        dateStart=simpleDateFormat.format(now);
        dateStop=simpleDateFormat.format(deadline);
        if (sharedPrefepenceReturningString(StatusWaitingPage.this,"nextDate").length()<1)
        {
            sharedPrefepenceAceptingString(StatusWaitingPage.this,"nextDate",dateStop);
            if (dateStop.length()>0)
            {
            }
        }
        else
        {
            dateStop=sharedPrefepenceReturningString(StatusWaitingPage.this,"nextDate");
        }
        System.out.println(dateStart);
        System.out.println(dateStop);
        // One direct call, and the timer's zero delay makes it fire right away as well, so the
        // check runs twice at start.
        repetingDateCheckerMethod();
        // Fires every second on the timer thread until onDestroy cancels it. The work is posted to
        // the UI thread because it updates views.
        timer=new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                repetingDateCheckerMethod();
            }
        },0,1000);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }
    /**
     * Each tick computes now and a fresh two-hour candidate, keeps the stored deadline if one
     * exists, and shows the time left. The work is posted to the UI thread, so calls from the
     * timer thread and from onCreate both touch the views and shared fields only there.
     */
    public void repetingDateCheckerMethod()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                calendar = Calendar.getInstance();
                now = calendar.getTime();
                calendar.add(Calendar.HOUR_OF_DAY,2);
                deadline = calendar.getTime();
                dateStart=simpleDateFormat.format(now);
                dateStop=simpleDateFormat.format(deadline);
                if (sharedPrefepenceReturningString(StatusWaitingPage.this,"nextDate").length()<1)
                {
                    sharedPrefepenceAceptingString(StatusWaitingPage.this,"nextDate",dateStop);
                    if (dateStop.length()>1)
                    {
                        Toast.makeText(StatusWaitingPage.this,"More Than 1",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    dateStop=sharedPrefepenceReturningString(StatusWaitingPage.this,"nextDate");
                }
                System.out.println(dateStart);
                System.out.println(dateStop);
                try
                {
                    // Parsing the formatted strings back drops milliseconds, so difference is
                    // always a whole number of seconds.
                    now=simpleDateFormat.parse(dateStart);
                    deadline=simpleDateFormat.parse(dateStop);
                }
                catch (Exception e)
                {
                    // If the stored deadline can't be parsed, deadline keeps the value set above,
                    // two hours ahead, and is saved as the new deadline so the countdown runs.
                    System.out.println(""+e);
                    sharedPrefepenceAceptingString(StatusWaitingPage.this,"nextDate",simpleDateFormat.format(deadline));
                }
                // With now 10:15:00 and a deadline of 12:15:00 the difference is 7,200,000 ms,
                // giving hours 2, minutes 0 and seconds 0. With 1 h 5 min 9 s left the text is
                // "1:5:9", because fields are not zero-padded. Hours wrap modulo 24, and whole
                // days go into days, which is only printed.
                long difference = deadline.getTime() - now.getTime();
                long seconds = difference / 1000 % 60;
                long minutes = difference / (60 * 1000) % 60;
                long hours = difference / (60 * 60 * 1000) % 24;
                long days = difference / (24 * 60 * 60 * 1000);
                timerText.setText(""+hours+":"+minutes+":"+seconds);
                // Countdown finished or already past: restart it and show the done page
                if (seconds==1 && minutes==0 && hours==0)
                {
                    restoreCountDown();
                    startActivity(new Intent(getApplicationContext(),SucessfullyDonePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                else if (hours<0 ||  minutes<0 || seconds<0)
                {
                    restoreCountDown();
                    startActivity(new Intent(getApplicationContext(),SucessfullyDonePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                System.out.println(days + " days, ");
                System.out.println(hours + " hours, ");
                System.out.println(minutes + " minutes, ");
                System.out.println(seconds + " seconds.");
            }
        });
    }
    /**
     * Stores now plus two hours as the new deadline, then calls recreate(). That destroys this
     * instance, whose onDestroy cancels its timer, and builds a new one that reads the new
     * deadline.
     */
    public void restoreCountDown()
    {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY,2);
        deadline = calendar.getTime();
        dateStop=simpleDateFormat.format(deadline);
        sharedPrefepenceAceptingString(StatusWaitingPage.this,"nextDate",dateStop);
        recreate();
    }
    /**
     * Each helper opens "MyPref" through the activity passed in, not through this instance. That
     * is why SucessfullyDonePage can call them on a StatusWaitingPage that was never started.
     * commit() writes synchronously.
     */
    public void sharedPrefepenceAceptingString(Activity activities,String key,String values)
    {
        SharedPreferences pref=activities.getSharedPreferences("MyPref",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(key,values);
        editor.commit();
    }
    public void sharedPrefepenceAceptingBoolean(Activity activities,String key,Boolean values)
    {
        SharedPreferences pref=activities.getSharedPreferences("MyPref",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(key,values);
        editor.commit();
    }
    /**
     * A missing key reads as false.
     */
    public Boolean sharedPrefepenceReturningBoolean(Activity activities,String key)
    {
        SharedPreferences pref=activities.getSharedPreferences("MyPref",MODE_PRIVATE);
        return pref.getBoolean(key,false);
    }
    /**
     * A missing key reads as the empty string, which the "nextDate" checks treat as no deadline
     * set.
     */
    public String sharedPrefepenceReturningString(Activity activities,String key)
    {
        SharedPreferences pref=activities.getSharedPreferences("MyPref",MODE_PRIVATE);
        return pref.getString(key,"");
    }
    @Override
    protected void onDestroy()
    {
        // Cancelling stops further ticks; without it the timer thread would keep posting updates
        // for a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        // After finishing, MenuPageELS is brought forward with CLEAR_TOP and SINGLE_TOP, and its
        // static dialogback is set to 1 after the start call.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),MenuPageELS.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        MenuPageELS.dialogback=1;
    }
}
