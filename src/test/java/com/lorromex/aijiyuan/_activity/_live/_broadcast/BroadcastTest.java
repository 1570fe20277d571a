/*
 * Tests of the radio screens: the channel list with its inline play icon, the channel details with
 * next, previous and pause, and an unknown channel id. Before each test, `radio` resets the player
 * singletons and registers the three stream URLs as one-minute media. It then takes the fresh
 * `PlayerManager`, which the tests query for play state and the current title.
 */
package com.lorromex.aijiyuan._activity._live._broadcast;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast._details.BroadcastLiveDetailsActivity;
import com.wrq.library.utils.player.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lorromex.aijiyuan._activity._live.Rows.list;
import static com.lorromex.aijiyuan._activity._live.Rows.players;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BroadcastTest extends AppTest {

    /**
     * Taken after the singletons are dropped, so it is the same instance the screens under test
     * use.
     */
    private PlayerManager player;

    @Before
    public void radio() throws ReflectiveOperationException {
        String base = backend.baseUrl() + "live/jyradio/";
        // Must run before `getInstance`; otherwise the manager left from an earlier test, bound to
        // that test's application, would be returned.
        players(base + "news/index.m3u8", base + "traffic/index.m3u8", base + "story/index.m3u8");
        player = PlayerManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** LV4: the radio screen lists the channels; the play icon plays one, a row opens its details. */
    @Test
    public void radioListPlaysAndOpensAChannel() {
        BroadcastActivity activity = start(BroadcastActivity.class, new Intent());
        RecyclerView list = list(activity.findViewById(R.id.view_root));
        View row = row(list, "济源交通广播");
        // The row shows the frequency and the listener count on consecutive lines.
        assertTrue(texts(row).contains("FM 102.6\n1520人收听"));
        row.findViewById(R.id.ivPlayer).performClick();
        idle();
        assertTrue(player.isPlaying());
        assertEquals("济源交通广播", player.getCurrent().getPlayerTitle());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BroadcastLiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The channel id reaches the details screen as a string extra.
        assertEquals("9", next.getStringExtra("broadcastId"));
    }

    /** LV4: the details play the channel, step through the list both ways and pause. */
    @Test
    public void detailsPlayStepAndPause() {
        BroadcastLiveDetailsActivity.launch(RuntimeEnvironment.getApplication(), "9");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // `launch` is given the application context, so the intent must carry
        // `FLAG_ACTIVITY_NEW_TASK` to be startable outside an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        BroadcastLiveDetailsActivity activity = start(BroadcastLiveDetailsActivity.class, intent);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("济源交通广播\nFM 102.6\n1520人收听"));
        assertTrue(player.isPlaying());

        // Starting from the traffic channel, next gives the story channel, a second next gives the
        // news channel, and previous returns to the story channel.
        activity.findViewById(R.id.iv_next).performClick();
        idle();
        assertEquals("愚公故事台", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("愚公故事台", player.getCurrent().getPlayerTitle());
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("济源新闻广播", player.getCurrent().getPlayerTitle());
        activity.findViewById(R.id.iv_pre).performClick();
        idle();
        assertEquals("愚公故事台", player.getCurrent().getPlayerTitle());

        // The play button toggles, so while a channel plays it pauses.
        activity.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void unknownChannelSaysItIsOff() {
        // No channel has id 404, so the details screen shows the offline toast.
        Intent intent = new Intent().putExtra("broadcastId", "404");
        start(BroadcastLiveDetailsActivity.class, intent);
        assertEquals("该电台已下线", ShadowToast.getTextOfLatestToast());
    }
}
