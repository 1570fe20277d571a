/*
 * Checks three widget rules on a bare Robolectric activity. First, BarragePlayer adds barrage
 * views as progress passes their roll times, clears them on completion, and shows them again on
 * replay. Second, MultiTapListener reports a lone tap as a single tap after a delay and two quick
 * taps as a double tap, and the double tap puts a heart child into the LikeView. Third,
 * NoClickJzvdStd intercepts touches everywhere except on its start button.
 */
package com.lorromex.aijiyuan._witget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._politics._tv._detail.BarrageItem;
import com.lorromex.aijiyuan._utils.LikeView;
import com.lorromex.aijiyuan._utils.MultiTapListener;
import com.lorromex.aijiyuan._witget.easybarrage.BarrageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UT9 double tap, UT10 barrage replay and the feed player's blocked touches: the rules the players rest on. */
public class WidgetsTest extends AppTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a barrage whose roll time is a string of seconds, which may be fractional, such as
     * "3.5".
     */
    private static BarrageItem barrage(String content, String seconds) {
        BarrageItem item = new BarrageItem();
        item.setContent(content);
        item.setRollTime(seconds);
        return item;
    }

    @Test
    public void barragesFlyAgainAfterTheVideoEndsAndIsReplayed() {
        BarragePlayer player = new BarragePlayer(activity);
        player.setUp(backend.baseUrl() + "static/tv.mp4", "问政");
        player.startVideo();
        // The two barrages are due at 1 s and 3.5 s. The progress call below reaches a point where
        // both are due, so both become children of the BarrageView.
        player.setBarrage(new ArrayList<>(Arrays.asList(barrage("第一条", "1"), barrage("第二条", "3.5"))));
        BarrageView view = player.findViewById(R.id.barrageView);
        player.onProgress(40, 4000, 10000);
        assertEquals(2, view.getChildCount());

        // Completion must empty the view. Replaying the same progress must then bring both
        // barrages back, so the earlier showing must not mark them as used for good.
        player.onCompletion();
        assertEquals(0, view.getChildCount());
        player.onProgress(40, 4000, 10000);
        assertEquals(2, view.getChildCount());
    }

    /**
     * One tap is a down and an up with the same timestamp at the same point, with no movement in
     * between.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void oneTapIsASingleTapAndTwoQuickTapsADoubleTapWithAHeart() {
        List<String> taps = new ArrayList<>();
        MultiTapListener listener = new MultiTapListener(new MultiTapListener.TapCallback() {
            @Override
            public void onSingleTap() {
                taps.add("single");
            }

            @Override
            public void onDoubleTap() {
                taps.add("double");
            }
        });
        // Both LikeViews share one listener, so the taps list records the events of both views in
        // order.
        LikeView once = new LikeView(activity);
        once.setOnTouchListener(listener);
        tap(once);
        // Looper time is advanced 400 ms so that the delayed single-tap decision can run. A lone
        // tap must add no heart, so the child count stays 0.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, once.getChildCount());

        LikeView twice = new LikeView(activity);
        twice.setOnTouchListener(listener);
        tap(twice);
        tap(twice);
        // The heart appears right after the second tap, before any looper time passes.
        assertEquals(1, twice.getChildCount());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A single tap followed by a double tap shows that the two taps on the second view were
        // merged and not also reported as singles.
        assertEquals(Arrays.asList("single", "double"), taps);
    }

    @Test
    public void feedPlayerTakesTouchesAwayFromAllButItsStartButton() {
        NoClickJzvdStd player = new NoClickJzvdStd(activity);
        // The player is set as content and idled so that it is laid out; without that,
        // getLocationOnScreen would not give the start button's real position.
        activity.setContentView(player);
        idle();
        int[] start = new int[2];
        player.startButton.getLocationOnScreen(start);
        long now = SystemClock.uptimeMillis();
        // This point is 1 px inside the start button's top-left corner, while the next one is 50
        // px above and to the left of it, outside the button.
        MotionEvent onStart = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start[0] + 1, start[1] + 1, 0);
        MotionEvent elsewhere = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start[0] - 50, start[1] - 50, 0);
        assertFalse(player.onInterceptTouchEvent(onStart));
        assertTrue(player.onInterceptTouchEvent(elsewhere));
        // The player's own onTouch also returns false for the intercepted touch.
        assertFalse(player.onTouch(player, elsewhere));
    }
}
