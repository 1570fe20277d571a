package com.lorromex.aijiyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wrq.library.base.BaseApplication;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.jzvd.Jzvd;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountRoutes;
import backend.Backend;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per test JVM, reseeded before each test, with the
 * app pointed at it; requests run synchronously so that a click's reply is shown when the click
 * returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    static {
        backend = Backend.start(0);
        System.setProperty("aijiyuan.server", backend.baseUrl());
    }

    @Before
    public void resetBackend() throws ReflectiveOperationException {
        backend.reset();
        // ButterKnife drops clicks until a main-thread task re-enables them; a test that ended right
        // after a click would leave clicks disabled for the next one.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // The player of a finished test's screen is no longer registered with the new application.
        Jzvd.CURRENT_JZVD = null;
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Signs the seeded user with this phone in, as a login would. */
    protected static JsonObject signIn(String phone) {
        JsonObject user = AccountRoutes.userByPhone(backend.store(), phone);
        JsonObject session = AccountRoutes.newSession(backend.store(), user);
        BaseApplication.setToken(session.get("token").getAsString());
        BaseApplication.setPersonId(session.get("personId").getAsString());
        return user;
    }

    protected static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread, waiting briefly for background work such as image loads. */
    protected static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of all visible text views under the view, in layout order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
