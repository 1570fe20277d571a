/*
 * A single Robolectric test walks the app like a user. A static block starts the backend and sets
 * the system property holding its base URL. run grants permissions, launches the launcher activity
 * and follows every activity the current screen starts, tapping through the guide buttons, then
 * clicks each tab after the first. pass advances real and looper time between steps, and show
 * prints the visible texts.
 */
package com.lorromex.aijiyuan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorromex.aijiyuan._activity._guide.GuideActivity;
import com.lorromex.aijiyuan._activity._launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host for `mvn test -Pstart`: starts the backend stand-in and runs the app under Robolectric as
 * the system does when a user taps its icon (the launcher intent, permissions granted, real time
 * passing), and prints what each screen shows. On a first run the user taps through the guide; on
 * the main screen the user visits each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    static {
        Backend backend = Backend.start(0);
        // Set once when the class loads, before run starts any screen.
        System.setProperty("aijiyuan.server", backend.baseUrl());
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through its create, start and resume steps and makes it
        // visible.
        Activity screen = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        pass(2);
        show(screen);
        Intent next = null;
        // Polls for up to eight seconds, one second at a time, for the launcher to start another
        // screen. If none starts, the loop below is skipped.
        for (int second = 0; second < 8 && next == null; second++) {
            pass(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        while (next != null) {
            // Builds whichever activity class the intent names and hands it that intent.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            pass(2);
            show(screen);
            if (screen instanceof GuideActivity) {
                // Clicks the five guide views and then tv_enter in this order, with a second
                // between clicks.
                for (int id : new int[]{R.id.iv_interest, R.id.iv_reading, R.id.iv_publish, R.id.iv_video, R.id.iv_message, R.id.tv_enter}) {
                    screen.findViewById(id).performClick();
                    pass(1);
                }
            }
            // The walk ends at the first screen that starts nothing further; that screen's tabs
            // are visited next.
            next = shadowOf(screen).getNextStartedActivity();
        }
        LinearLayout tabs = screen.findViewById(R.id.main_tabs);
        // Skips child 0. Does nothing when the final screen has no main_tabs view.
        for (int i = 1; tabs != null && i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            pass(2);
            show(screen);
        }
    }

    /** Lets real and looper time pass, so that replies and images arrive and timers fire. */
    private static void pass(int seconds) throws InterruptedException {
        // Each of the seconds*4 steps sleeps 50ms of real time and advances the looper clock
        // 250ms, so pass(2) is 400ms real and 2s of looper time.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void show(Activity screen) {
        StringBuilder sb = new StringBuilder();
        collect(screen.getWindow().getDecorView(), sb);
        System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===\n" + sb.toString().trim());
    }

    private static void collect(View view, StringBuilder sb) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // The global visible rect check drops text views that are entirely clipped away.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            sb.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
