package com.lorromex.aijiyuan._activity._live._tv;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.wrq.library.tools.SignUtils;

import org.junit.Test;

import static com.lorromex.aijiyuan._activity._live.Rows.dialogMessage;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Tests of the TV channel list: which channels appear, the dialogs for channels not yet started or
 * already ended, and the header player. A live channel is played with a signed URL, and a second
 * tap on it clears the selection. With no channels, the header start button leaves nothing
 * selected and no URL.
 */
public class TVLiveActivityTest extends AppTest {

    /** LV1: the channels on line, and the header player plays a live one with a signed URL, or says when it is not on. */
    @Test
    public void channelsPlayInTheHeaderOrTellTheirTimes() {
        TVLiveActivity activity = start(TVLiveActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        row(list, "王屋山旅游频道");
        String shown = texts(list);
        assertTrue(shown.contains("济源新闻综合") && shown.contains("济源广播电视台新闻综合频道"));
        // A stopped channel is left out of the list altogether.
        assertFalse(shown.contains("已停播频道"));

        row(list, "济源公共频道").findViewById(R.id.ivPlayer).performClick();
        assertEquals("直播将于2099-01-01 08:00:00开始，请稍后再来", dialogMessage());
        row(list, "王屋山旅游频道").findViewById(R.id.ivPlayer).performClick();
        assertEquals("直播已于2020-05-05 18:00:00结束，谢谢观看", dialogMessage());

        row(list, "济源新闻综合").findViewById(R.id.ivPlayer).performClick();
        idle();
        Uri url = Uri.parse(activity.playUrl);
        assertTrue(activity.playUrl.startsWith(backend.baseUrl() + "live/jytv/news/index.m3u8?"));
        // The signed path is the stream path without its leading "/live" segment, followed by the
        // URL's own `wsTime`.
        assertEquals(SignUtils.sign("YOUR_WS_SECRET_KEY/jytv/news/index.m3u8" + url.getQueryParameter("wsTime")),
                url.getQueryParameter("wsSecret"));
        assertEquals(0, activity.adapter.getSelectedPosition());
        // A second tap on the playing channel stops it.
        row(list, "济源广播电视台新闻综合频道").findViewById(R.id.ivPlayer).performClick();
        assertEquals(-1, activity.adapter.getSelectedPosition());
    }

    @Test
    public void headerStartWithNoChannelsDoesNothing() {
        backend.store().all("tvChannels").clear();
        TVLiveActivity activity = start(TVLiveActivity.class, new Intent());
        // With an empty channel list, the header start has nothing to select, so the selection
        // stays -1 and `playUrl` stays null.
        activity.player.startButton.performClick();
        assertEquals(-1, activity.adapter.getSelectedPosition());
        assertNull(activity.playUrl);
    }
}
