package com.lorromex.aijiyuan._activity._community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the community tests: screens are opened through their own start methods, as their
 * callers open them, on a phone-sized screen.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class CommunityTest extends AppTest {

    /** Runs a caller's start call and starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A open(Class<A> cls, Runnable startCall) {
        startCall.run();
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The next activity the app asked to start (from any screen). */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The application, the context callers outside a screen start screens from. */
    protected static android.content.Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain screen to start others from, as a caller screen does. */
    protected static Activity caller() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps row {@code position} of the list. */
    protected static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static List<JsonObject> stored(String collection, String key, Object value) {
        return backend.store().where(collection, key, value);
    }
}
