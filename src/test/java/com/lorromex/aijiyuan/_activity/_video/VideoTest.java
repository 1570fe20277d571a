package com.lorromex.aijiyuan._activity._video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.wrq.cameraview.encoder.MediaMuxerWrapper;
import com.wrq.cameraview.encoder.MediaVideoEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the short-video tests: a plain host screen to open screens from, clicks, typing, the
 * passing of time on the main looper's clock, clips made by the camera stand-in and a listener
 * for what the screens post on the event bus.
 */
public abstract class VideoTest extends AppTest {

    /** What was posted on the event bus while the test ran. */
    protected final Events events = new Events();

    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onVideo(com.lorromex.aijiyuan._activity._video._all.VideoItem item) {
            posted.add(item);
        }

        @Subscribe
        public void onTime(Integer time) {
            posted.add(time);
        }

        @Subscribe
        public void onText(String text) {
            posted.add(text);
        }
    }

    /** Media players of the tests play any file as a 10 s medium. */
    @Before
    public void playAnyMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    protected void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that the activity asked to start last. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        return start(cls, started(from, cls));
    }

    /** Shows the fragment in a plain host screen, as a page of its pager would. */
    protected static androidx.fragment.app.FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void clickRow(Activity a, int listId, int position) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the comment dialog the screen opened and sends. */
    protected static void sendComment(androidx.fragment.app.FragmentActivity a, String text) {
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("commentList")).getDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
    }

    protected static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread until the condition holds (work on other threads posts back to it). */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A clip of about the given length, recorded through the camera stand-in. */
    protected static String clip(long ms) throws Exception {
        MediaMuxerWrapper muxer = new MediaMuxerWrapper(".mp4");
        new MediaVideoEncoder(muxer, null, 720, 1280);
        muxer.prepare();
        muxer.startRecording();
        waitMs(ms);
        muxer.stopRecording();
        return muxer.getOutputPath();
    }
}
