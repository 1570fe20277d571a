/*
 * Tests for the live tab. openLiveTab starts MainActivity, taps the second child of the bottom tab
 * group and keeps the LiveFragment's view in live. pages() and page() then drive the ViewPager
 * inside that view. Row lookup, list extraction and dialog text come from the static helpers in
 * Rows. Row taps are checked through the next intent the activity shadow recorded.
 */
package com.lorromex.aijiyuan._fragment._live;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._live._tv._details.TVLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;

import org.junit.Test;

import static com.lorromex.aijiyuan._activity._live.Rows.dialogMessage;
import static com.lorromex.aijiyuan._activity._live.Rows.list;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveFragmentTest extends AppTest {

    private MainActivity main;
    /**
     * Stays null until openLiveTab finds a LiveFragment; if several are attached, the last one
     * wins.
     */
    private View live;

    /** Starts the app's main screen and taps its second tab, "直播". */
    private void openLiveTab() {
        main = start(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) {
                live = f.getView();
            }
        }
    }

    private ViewPager pages() {
        return live.findViewById(R.id.viewPager);
    }

    /** The list of the live page at this index, once shown. */
    private RecyclerView page(int index) {
        // Switches without smooth scrolling and then idles, so the target page is laid out before
        // the view of the fragment getItem returns for that index is handed to list.
        pages().setCurrentItem(index, false);
        idle();
        return list(((FragmentPagerAdapter) pages().getAdapter()).getItem(index).getView());
    }

    /** ST11: the live tab's buttons and pages follow each other both ways. */
    @Test
    public void buttonsAndPagesFollowEachOther() {
        openLiveTab();
        // Four buttons in the order TV, radio, scene, quick news; the page indices follow the same
        // order.
        assertEquals("电视\n广播\n现场\n快讯\n", texts(live.findViewById(R.id.rgLive)));
        // Following works both ways: tapping the scene button moves the pager to index 2, and
        // moving the pager to index 1 checks the broadcast button.
        live.findViewById(R.id.rbSceneLive).performClick();
        assertEquals(2, pages().getCurrentItem());
        pages().setCurrentItem(1);
        idle();
        assertTrue(((RadioButton) live.findViewById(R.id.rbBroadcastLive)).isChecked());
        assertTrue(texts(page(1)).contains("济源交通广播"));
    }

    /** LV2: a live channel's row opens its details; one not on yet says when it starts. */
    @Test
    public void tvPageOpensLiveChannels() {
        openLiveTab();
        RecyclerView list = page(0);
        row(list, "济源广播电视台新闻综合频道").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TVLiveDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The channel's id reaches the details screen as the string extra tvID.
        assertEquals("8", intent.getStringExtra("tvID"));
        // A channel that is not yet on air opens no screen; it shows a dialog with its start time
        // instead.
        row(list, "生活服务，天天陪伴").performClick();
        assertEquals("直播将于2099-01-01 08:00:00开始，请稍后再来", dialogMessage());
    }

    /** LV5: the scene page lists the lives on line; a tap opens one as a live. */
    @Test
    public void scenePageOpensALive() {
        openLiveTab();
        RecyclerView list = page(2);
        View scene = row(list, "济源马拉松现场直播");
        assertTrue(texts(list).contains("济源马拉松现场直播\n直播员:王记者\n小浪底观澜节开幕式"));
        // A live that has gone offline is left out of the list.
        assertFalse(texts(list).contains("已下线直播"));
        scene.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("liveId"));
        // type 1 marks a live; VisualTest shows playbacks opening the same screen with type 2. The
        // NEW_TASK flag must also be set.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** LV9: the quick-news page lists the news of page 1 but those of module 5; a tap opens the article. */
    @Test
    public void quickNewsPageOpensAnArticle() {
        openLiveTab();
        // The quick-news button is tapped before page(3), so the page is selected the way a user
        // would select it.
        live.findViewById(R.id.rbQuickNews).performClick();
        RecyclerView list = page(3);
        View first = row(list, "济源市召开2024年经济工作会议");
        // The whole list text is compared: title, author and date for each article, in that order.
        assertEquals("济源市召开2024年经济工作会议\n济源小编\n2024-05-02\n王屋山景区迎来赏花季\n济源融媒\n2024-05-01\n", texts(list));
        first.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("newsID"));
    }
}
