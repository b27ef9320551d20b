/*
 * Walks the app in Robolectric from the manifest's launcher page, following the app's own intents:
 * each step reads the next intent the app started, checks its target and builds that page from it.
 * State is checked in the same two preference stores the app uses, and the main looper, timers and
 * touch events are driven by hand to control timing.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The jobs of the app, each reached from the launcher page as a user would reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The store link the app builds from its own package name, expected from every rate action.
     */
    static final String STORE = "market://details?id=com.melnenix.nages.ashi.eyescannerlockscreen";
    Application app;
    /**
     * pref is the default preference store, used for LockOn, Sound, Vibration, bg and RATEME;
     * myPref is MyPref, which holds first, Activated and nextDate.
     */
    SharedPreferences pref, myPref;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pref = PreferenceManager.getDefaultSharedPreferences(app);
        myPref = app.getSharedPreferences("MyPref", 0);
        // dialogback is static, so a value left by an earlier test would otherwise carry into this
        // one.
        MenuPageELS.dialogback = 0;
    }

    StartPageELS launch() {
        // Uses the manifest's launcher intent, so a wrong launcher entry fails every test that
        // starts here.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartPageELS.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(StartPageELS.class, main).setup().get();
    }

    Intent started(Class<?> page) {
        // Takes the oldest start not yet read and removes it, so calls must follow the order in
        // which the app started pages; when none is left it gives null and the test fails on
        // getComponent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    <T extends Activity> ActivityController<T> opened(Class<T> page) {
        // Built from the intent the app sent, so its extras and flags are the real ones; setup
        // runs create, start and resume.
        return Robolectric.buildActivity(page, started(page)).setup();
    }

    <T extends Activity> T open(Class<T> page) {
        return opened(page).get();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    void assertView(String uri) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    static int shownRes(View view) {
        // The resource id the view's background drawable was loaded from, used to check which
        // image a page chose.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due by then; idle(0) runs
        // only what is already queued, such as a broadcast delivery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean cancelled(Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer is cancelled; on a live timer
        // the empty task does nothing.
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    ActivityController<MenuPageELS> menu() {
        // Reaches the menu as a user does: start on the launcher page, then next on the about
        // page.
        tap(launch(), R.id.start);
        tap(open(AboutPageELS.class), R.id.next);
        return opened(MenuPageELS.class);
    }

    @Test
    public void privacyPolicyLoadsItsUrlAndBackReturns() {
        tap(launch(), R.id.privacy);
        PrivacyPolocyELS page = open(PrivacyPolocyELS.class);
        assertEquals("https://privacy.example/policy", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        started(StartPageELS.class);
    }

    @Test
    public void exitPageRatesGoesHomeAndExits() {
        launch().onBackPressed();
        ExitPageELS page = open(ExitPageELS.class);
        // The app wall area holds exactly one child while online.
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.recyclerView_layout)).getChildCount());
        tap(page, R.id.rateApp);
        assertView(STORE);
        tap(page, R.id.home);
        started(StartPageELS.class);
        // Back on the exit page is swallowed; only the exit button finishes it.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        tap(page, R.id.exit);
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitPageHidesAppWallOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With no active network, AppStatus.isOnline is false and the exit page hides the app
        // wall.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch().onBackPressed();
        assertEquals(View.GONE, open(ExitPageELS.class).findViewById(R.id.recyclerView_layout).getVisibility());
    }

    @Test
    public void aboutPageSharesGoesNextAndBack() {
        tap(launch(), R.id.start);
        AboutPageELS page = open(AboutPageELS.class);
        tap(page, R.id.share);
        // The share tap starts a chooser whose EXTRA_INTENT carries the ACTION_SEND with the link.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melnenix.nages.ashi.eyescannerlockscreen"));
        tap(page, R.id.next);
        started(MenuPageELS.class);
        page.onBackPressed();
        started(StartPageELS.class);
    }

    @Test
    public void menuLockEntryFollowsRegistrationState() {
        MenuPageELS page = menu().get();
        // Menu routing: with neither flag set it starts eye registration, first leads to the lock
        // hub, and Activated overrides both with the waiting page.
        tap(page, R.id.lockScreenLayout);
        started(ScanningEyePage.class);
        myPref.edit().putBoolean("first", true).commit();
        tap(page, R.id.lockScreenLayout);
        started(LockEnablePageNew.class);
        myPref.edit().putBoolean("Activated", true).commit();
        tap(page, R.id.lockScreenLayout);
        started(StatusWaitingPage.class);
    }

    @Test
    public void menuOpensRatePreviewMoreAppsAndBack() {
        MenuPageELS page = menu().get();
        tap(page, R.id.ratemeLayout);
        assertView(STORE);
        tap(page, R.id.previewLayout);
        started(PreviewScreens.class);
        tap(page, R.id.moreAppsLayout);
        assertView("market://search?q=pub:Melnenix");
        page.onBackPressed();
        started(AboutPageELS.class);
    }

    @Test
    public void rateDialogAfterBackUntilYes() {
        myPref.edit().putBoolean("first", true).commit();
        ActivityController<MenuPageELS> menu = menu();
        tap(menu.get(), R.id.lockScreenLayout);
        LockEnablePageNew lock = open(LockEnablePageNew.class);
        // The menu is stopped by hand, as it would be beneath the lock hub, and then resumed
        // through the intent that back delivers, which is when it shows the rate dialog.
        menu.pause().stop();
        lock.onBackPressed();
        menu.newIntent(started(MenuPageELS.class)).restart().start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // A default of true shows whether RATEME was written false; No leaves it not false.
        assertTrue(pref.getBoolean("RATEME", true));

        myPref.edit().putBoolean("Activated", true).commit();
        tap(menu.get(), R.id.lockScreenLayout);
        ActivityController<StatusWaitingPage> waiting = opened(StatusWaitingPage.class);
        menu.pause().stop();
        tap(waiting.get(), R.id.back);
        // The waiting page's timer is checked as cancelled once the page is destroyed.
        assertTrue(cancelled(waiting.pause().stop().destroy().get().timer));
        menu.newIntent(started(MenuPageELS.class)).restart().start().resume();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertView(STORE);
        assertFalse(pref.getBoolean("RATEME", true));

        // A third return from the lock hub, after RATEME became false, must show no dialog.
        menu.pause().stop();
        lock.onBackPressed();
        menu.restart().start().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    DisplayScreen holdScan(DisplayScreen screen, long millis) {
        // Only a touch-down is sent; the scan goes on while the clock advances, as if the thumb
        // stayed on the pad.
        touch(screen.findViewById(R.id.thumblayout), MotionEvent.ACTION_DOWN);
        idle(millis);
        return screen;
    }

    @Test
    public void registeringAnEyeOpensWaitingPage() {
        MenuPageELS page = menu().get();
        tap(page, R.id.lockScreenLayout);
        ActivityController<ScanningEyePage> scan = opened(ScanningEyePage.class);
        DisplayScreen screen = open(DisplayScreen.class);
        // Holding for 3500 ms completes a scan and closes DisplayScreen.
        assertTrue(holdScan(screen, 3500).isFinishing());
        // Robolectric does not pass results between separately built activities, so the result is
        // delivered by hand, and it is a cancelled one to show that the code is ignored.
        shadowOf(scan.get()).receiveResult(shadowOf(scan.get()).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        started(StatusWaitingPage.class);
        assertTrue(scan.get().isFinishing());
    }

    StatusWaitingPage waitingPage() {
        myPref.edit().putBoolean("Activated", true).commit();
        tap(menu().get(), R.id.lockScreenLayout);
        StatusWaitingPage page = open(StatusWaitingPage.class);
        // The page's Timer runs on its own thread outside the looper, so it is cancelled here and
        // the tests call the date check directly.
        page.timer.cancel();
        return page;
    }

    @Test
    public void waitingPageCountsDownTwoHoursOrToStoredDeadline() {
        myPref.edit().putBoolean("Activated", false).commit();
        StatusWaitingPage page = waitingPage();
        assertTrue(myPref.getBoolean("Activated", false));
        // With no nextDate stored the count starts at two hours, shown unpadded as 2:0:0, or as
        // 1:59:59 if a second has passed.
        assertTrue(((TextView) page.findViewById(R.id.timertext)).getText().toString().matches("2:0:0|1:59:59"));

        // 3725000 ms is 1 h 2 min 5 s, so the text reads 1:2:5, or 1:2:4 after a second's drift;
        // the deadline is written in the page's own date format.
        String deadline = page.simpleDateFormat.format(new Date(System.currentTimeMillis() + 3725000));
        myPref.edit().putString("nextDate", deadline).commit();
        page.repetingDateCheckerMethod();
        idle(0);
        assertTrue(((TextView) page.findViewById(R.id.timertext)).getText().toString().matches("1:2:[45]"));
    }

    @Test
    public void waitingPagePastDeadlineSavesNewOneAndOpensDonePage() throws Exception {
        // The pattern in which the page is expected to store nextDate, needed here to write and
        // parse it.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        myPref.edit().putString("nextDate", format.format(new Date(System.currentTimeMillis() - 60000))).commit();
        waitingPage();
        started(SucessfullyDonePage.class);
        long left = format.parse(myPref.getString("nextDate", "")).getTime() - System.currentTimeMillis();
        // The new deadline is two hours (7200000 ms) after the check, allowing up to 10 s for the
        // test to run.
        assertTrue(left > 7190000 && left <= 7200000);
    }

    @Test
    public void donePageClearsActivationAndOpensLockHub() {
        // A long-past nextDate sends the waiting page straight on to SucessfullyDonePage.
        myPref.edit().putString("nextDate", "01/01/2000 00:00:00").commit();
        waitingPage();
        SucessfullyDonePage page = open(SucessfullyDonePage.class);
        assertFalse(myPref.getBoolean("Activated", true));
        assertTrue(myPref.getBoolean("first", false));
        tap(page, R.id.nextButton);
        started(LockEnablePageNew.class);
    }

    LockEnablePageNew lockHub() {
        myPref.edit().putBoolean("first", true).commit();
        tap(menu().get(), R.id.lockScreenLayout);
        return open(LockEnablePageNew.class);
    }

    @Test
    public void lockHubFlipsLockAndOpensItsPages() {
        LockEnablePageNew page = lockHub();
        View onoff = page.findViewById(R.id.onoffbutton);
        // With LockOn unset the switch starts on the off image; each tap flips the preference and
        // the image together.
        assertEquals(R.drawable.off, shownRes(onoff));
        tap(page, R.id.enablelockLayout);
        assertTrue(pref.getBoolean("LockOn", false));
        assertEquals(R.drawable.on, shownRes(onoff));
        tap(page, R.id.enablelockLayout);
        assertFalse(pref.getBoolean("LockOn", true));
        assertEquals(R.drawable.off, shownRes(onoff));
        // Started intents are read in tap order: registration, settings, then the share chooser.
        tap(page, R.id.registerneweyeLayout);
        started(ScanningEyePage.class);
        tap(page, R.id.settingsLayout);
        started(SettingsPageELS.class);
        tap(page, R.id.shareappLayout);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        page.onBackPressed();
        started(MenuPageELS.class);
        // Back from the lock hub sets the menu's static dialogback to 1.
        assertEquals(1, MenuPageELS.dialogback);
    }

    @Test
    public void settingsFlipTogglesAndSaveBackground() {
        tap(lockHub(), R.id.settingsLayout);
        SettingsPageELS page = open(SettingsPageELS.class);
        tap(page, R.id.vibration);
        assertTrue(pref.getBoolean("Vibration", false));
        assertEquals(R.drawable.ic_radio_button_checked_black_24dp, shownRes(page.findViewById(R.id.vibrationbutton)));
        tap(page, R.id.vibration);
        assertFalse(pref.getBoolean("Vibration", true));
        assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, shownRes(page.findViewById(R.id.vibrationbutton)));
        tap(page, R.id.sound);
        assertTrue(pref.getBoolean("Sound", false));
        assertEquals(R.drawable.ic_radio_button_checked_black_24dp, shownRes(page.findViewById(R.id.soundbutton)));

        AdapterView<?> backgrounds = page.findViewById(R.id.horizantalscrollview);
        // There are five background choices; position 2 is stored as bg 2 and shown as screen_3,
        // the drawable number being the position plus one.
        assertEquals(5, backgrounds.getAdapter().getCount());
        backgrounds.performItemClick(backgrounds.getChildAt(0), 2, 0);
        assertEquals(2, pref.getInt("bg", 0));
        assertEquals(R.drawable.screen_3, shownRes(page.findViewById(R.id.backgroundbg)));
        page.onBackPressed();
        started(LockEnablePageNew.class);
    }

    @Test
    public void previewShowsImageAndSaysNoMoreOnSwipes() {
        tap(menu().get(), R.id.previewLayout);
        PreviewScreens page = open(PreviewScreens.class);
        assertEquals(R.drawable.preview_screen, shownRes(page.findViewById(R.id.imageView1)));
        // One right-to-left and one left-to-right swipe; with a single image, both answer with the
        // same toast.
        for (float[] swipe : new float[][]{{300, 50}, {50, 300}}) {
            ShadowToast.reset();
            page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, swipe[0], 100, 0));
            page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, swipe[1], 100, 0));
            assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        }
        page.onBackPressed();
        started(MenuPageELS.class);
    }

    LockScreenService lockService() {
        launch();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), intent.getComponent().getClassName());
        // create registers the screen-off receiver; startCommand delivers the start with flags 0
        // and start id 1.
        return Robolectric.buildService(LockScreenService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void launcherOpensStartPageAndStartsLockService() {
        lockService();
    }

    @Test
    public void screenOffBringsUpLockScreenOnlyWhenLockOn() {
        lockService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        pref.edit().putBoolean("LockOn", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertTrue((started(DisplayScreen.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void lockScreenShowsBackgroundCameraAndScansWithSoundAndVibration() {
        // Gives every media source a 4000 ms length and no preparation delay, which Robolectric's
        // MediaPlayer needs before it can load the scan sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // bg 3 should appear as screen_4, by the same plus-one rule as in the settings test.
        pref.edit().putBoolean("LockOn", true).putBoolean("Sound", true).putBoolean("Vibration", true).putInt("bg", 3).commit();
        lockService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        DisplayScreen screen = open(DisplayScreen.class);
        assertEquals(R.drawable.screen_4, shownRes(screen.findViewById(R.id.imageBackground)));
        SurfaceView surface = screen.findViewById(R.id.surfaceview);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric never creates the surface by itself, so its callbacks are fired by hand to
        // make the page open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        ShadowVibrator vibrator = shadowOf(screen.vibrator);
        // Vibration and sound begin on touch-down, before any time passes.
        holdScan(screen, 0);
        assertTrue(vibrator.isVibrating());
        MediaPlayer sound = screen.mp;
        assertTrue(sound.isPlaying());
        idle(2000);
        // Lifting after 2000 ms, short of the 3500 ms scan, releases the player (state END); two
        // seconds later the scan has not completed, vibration has stopped and the scan line is
        // hidden.
        touch(screen.findViewById(R.id.thumblayout), MotionEvent.ACTION_UP);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        idle(2000);
        assertFalse(screen.isFinishing());
        assertFalse(vibrator.isVibrating());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.scanline).getVisibility());

        // ASSERT makes any call on the player in a wrong state throw, so the release touch after a
        // completed scan must leave the finished player alone.
        shadowOf(holdScan(screen, 0).mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        idle(3500);
        assertTrue(screen.isFinishing());
        assertFalse(vibrator.isVibrating());
        touch(screen.findViewById(R.id.thumblayout), MotionEvent.ACTION_UP);
    }
}
