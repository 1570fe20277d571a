/*
 * Tests for the visual page, built through PageHost's host() and read back with texts(). Taps go
 * through clickRow and click, and each opened screen is checked with started(). The tests run at a
 * 900dp screen height, which gives the lists room for the rows they read.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastActivity;
import com.lorromex.aijiyuan._activity._live._read.ReadActivity;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._live._tv.TVLiveActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VA1 visual page: the three entries, the lives by their status and the playbacks. */
@Config(qualifiers = "h900dp")
public class VisualTest extends PageHost {

    @Test
    public void showsEntriesLivesByStatusAndPlaybacks() {
        VisualFragment page = host(VisualFragment.newInstance());
        String shown = texts(page.getView());
        // The text begins with the three entries, then the live header, then each live row with
        // its status label. The first live is on air and the second has not started.
        assertTrue(shown, shown.startsWith("电视直播\n听报阅读\n广播直播\n直播\n直播中\n济源马拉松现场直播\n王记者\n直播中\n未开始\n王屋山旅游节开幕式\n"));
        assertTrue(shown, shown.contains("已结束\n全民健身日活动\n孙记者\n已结束\n回放\n"));
        // The playback list's adapter holds two items, and the first is checked by name.
        VisualAdapter playbacks = (VisualAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(2, playbacks.getData().size());
        assertEquals("小浪底观澜节开幕式", playbacks.getData().get(0).getLiveName());
    }

    @Test
    public void rowsAndEntriesOpenTheirScreens() {
        VisualFragment page = host(VisualFragment.newInstance());
        View root = page.getView();
        RecyclerView lives = root.findViewById(R.id.rv_live);
        // The three live rows behave by status. The on-air row opens scene details with type 1,
        // the not-started row shows a dialog with its start time, and the ended row shows one with
        // its end time.
        clickRow(lives, 0, 0);
        Intent live = started(page.getActivity(), SceneDetailsActivity.class);
        assertEquals("11", live.getStringExtra("liveId"));
        assertEquals(1, live.getIntExtra("type", 0));
        clickRow(lives, 1, 0);
        assertEquals("直播将于2099-04-01 09:00:00开始，请稍后再来", message());
        clickRow(lives, 2, 0);
        assertEquals("直播已于2024-08-08 10:00:00结束，谢谢观看", message());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The list is scrolled and idled before the tap. The playback opens the same details
        // screen with type 2, where a live uses 1.
        list.scrollToPosition(2);
        idle();
        clickRow(list, 0, 0);
        Intent playback = started(page.getActivity(), SceneDetailsActivity.class);
        assertEquals("12", playback.getStringExtra("liveId"));
        assertEquals(2, playback.getIntExtra("type", 0));
        // Each of the three entries opens its own screen: TV live, reading and broadcast.
        click(root, R.id.tv_live);
        started(page.getActivity(), TVLiveActivity.class);
        click(root, R.id.tv_read);
        started(page.getActivity(), ReadActivity.class);
        click(root, R.id.tv_broadcast);
        started(page.getActivity(), BroadcastActivity.class);
    }

    /**
     * Reads the message text of the most recently shown dialog.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
