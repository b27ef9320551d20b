/*
 * Shows a lock screen over a live front-camera preview and runs a timed "scan" while the user
 * holds a finger on the thumb area. onCreate wires the SurfaceHolder callbacks, applies the
 * background chosen by the "bg" preference, sizes the thumb and builds the scan-line animation.
 * The touch listener then drives one scan cycle, with count as the flag that lets ACTION_DOWN
 * start a scan and ACTION_UP cancel it. If the finger stays down for the whole 3.5 s timer,
 * onFinish undoes the effects and finishes the activity; lifting early only resets the effects.
 * The camera is opened in surfaceCreated, previewed from surfaceChanged and released in
 * surfaceDestroyed.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

public class DisplayScreen extends AppCompatActivity implements SurfaceHolder.Callback {
    Camera camera;
    public Vibrator vibrator;
    CountDownTimer cdt;
    /**
     * Scan flag: 0 while idle and 1 while a scan runs. Repeated ACTION_DOWN events therefore
     * cannot start a second timer, and ACTION_UP only cancels a scan that is actually running.
     */
    int count;
    /**
     * Backgrounds indexed by the stored "bg" value. onCreate uses that int directly as the index,
     * so it must stay within 0 to 4.
     */
    Integer[] bgimages = {R.drawable.screen_1, R.drawable.screen_2, R.drawable.screen_3, R.drawable.screen_4, R.drawable.screen_5};
    static TranslateAnimation animationScanline;
    TextView sc_line;
    RelativeLayout thumbLayout;
    MediaPlayer mp, mp1;
    TextView animPage, thumb;
    SurfaceView cameraView;
    SurfaceHolder surfaceHolder;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_screen);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        cameraView = findViewById(R.id.surfaceview);
        surfaceHolder = cameraView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        animPage = findViewById(R.id.animpage);
        // With no saved choice, the default 0 selects the first background.
        int valbg = pref.getInt("bg", 0);
        ImageView imageView = findViewById(R.id.imageBackground);
        imageView.setBackgroundResource(bgimages[valbg]);
        thumbLayout = findViewById(R.id.thumblayout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        thumb = findViewById(R.id.thumb);
        // The thumb target is one tenth of the screen height, e.g. 192 px on a 1920 px display.
        thumb.setHeight(screenHeight / 10);
        // The line moves straight down by half minus a quarter of the height in integer pixels:
        // for 1920 px, 960 - 480 = 480 px.
        animationScanline = new TranslateAnimation(0.0F, 0.0F, 0.0F, screenHeight / 2 - screenHeight / 4);
        animationScanline.setDuration(800L);
        animationScanline.setRepeatMode(Animation.REVERSE);
        // With REVERSE the line sweeps down and back every 1.6 s until clearAnimation().
        animationScanline.setRepeatCount(Animation.INFINITE);
        // Keeps the line at its last transformed position between repeats instead of snapping
        // back.
        animationScanline.setFillAfter(true);
        sc_line = findViewById(R.id.scanline);
        thumbLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (count == 0) {
                        count = 1;
                        // Off/on durations in milliseconds, starting with a 0 ms delay. Passing
                        // repeat index 0 to vibrate() loops the whole pattern until
                        // vibrator.cancel() is called in onFinish or on ACTION_UP.
                        long[] pattern = {0, 200, 10, 100, 10};
                        sc_line.setVisibility(View.VISIBLE);
                        sc_line.startAnimation(animationScanline);
                        // The player is only created when "Sound" is on. Both teardown paths check
                        // the same preference before touching mp.
                        if (pref.getBoolean("Sound", false)) {
                            mp = MediaPlayer.create(DisplayScreen.this, R.raw.scanning);
                            mp.start();
                        }

                        if (pref.getBoolean("Vibration", false)) {
                            vibrator.vibrate(pattern, 0);
                        }
                        // The background must be set before getBackground() so that the cast finds
                        // the frame animation that was just assigned.
                        animPage.setBackgroundResource(R.drawable.scananim);
                        AnimationDrawable frameAnimation = (AnimationDrawable) animPage.getBackground();
                        frameAnimation.start();
                        // 3500 ms in total with 1000 ms ticks. onTick is empty, so the only effect
                        // is onFinish after the finger has stayed down for 3.5 s.
                        cdt = new CountDownTimer(3500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // Completion undoes timer, vibration, frame animation, scan line
                                // and sound in the same way as an early release, resets count,
                                // then finishes to dismiss the lock screen.
                                cdt.cancel();
                                vibrator.cancel();
                                animPage.setBackgroundResource(R.drawable.anim_2);
                                sc_line.clearAnimation();
                                sc_line.setVisibility(View.INVISIBLE);
                                if (pref.getBoolean("Sound", false)) {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                    }
                                    mp.release();
                                }
                                count = 0;
                                finish();
                            }
                        }.start();
                    }

                }
                // An early lift cancels the timer so onFinish never runs, stops vibration,
                // restores the idle frame anim_2 and returns count to 0, so the next touch starts
                // a fresh 3.5 s scan.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (count == 1) {
                        sc_line.setVisibility(View.INVISIBLE);
                        sc_line.clearAnimation();
                        cdt.cancel();
                        vibrator.cancel();
                        animPage.setBackgroundResource(R.drawable.anim_2);
                        if (pref.getBoolean("Sound", false)) {
                            if (mp.isPlaying()) {
                                mp.stop();
                            }
                            mp.release();
                        }
                        count = 0;
                    }
                }
                // Consuming every event keeps this gesture's later events, including ACTION_UP,
                // coming to the layout.
                return true;
            }
        });
    }

    /**
     * Empty on purpose in effect: Back cannot dismiss this screen, so only a completed scan
     * finishes it.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Passes the front-facing constant as the camera id to open.
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);

        try {
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            // In any orientation but landscape the preview is rotated 90 degrees to stand upright.
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
            }

            camera.setParameters(parameters);

        } catch (IOException e) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview starts once the surface has a size. The null check covers a failed setup in
        // surfaceCreated.
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview before releasing the camera when the surface goes away, e.g. when the
        // activity finishes.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }

    }
}
