/*
 * Checks three news screens. The special zone is started with an areaID extra, the ranking at a
 * chosen type position, and the recommended-user page is hosted either by an id or by a search
 * keyword. Each test reads the shown texts, taps rows or buttons, and checks the screen started
 * next, the shared link or the follows stored.
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.view.View;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._news._rank.RankActivity;
import com.lorromex.aijiyuan._activity._news._recommend.RecommendUserFragment;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NW14 the special zone, NW15 the account ranking, NW16 recommended or searched users. */
@Config(qualifiers = "h3000dp")
public class NewsScreensTest extends NewsTestSupport {

    @Test
    public void zoneShowsHeaderAndArticlesAndShares() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialAreaActivity.class);
        // Zone 6 is chosen here; the same id is expected in the shared link further down.
        intent.putExtra("areaID", "6");
        SpecialAreaActivity a = start(SpecialAreaActivity.class, intent);
        View root = a.getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown.contains("小浪底专区"));
        assertTrue(shown.contains("走进小浪底，看黄河安澜"));
        assertTrue(shown.contains("黄河文化节即将开幕"));
        // The right title button opens a share board, and its first item starts a chooser whose
        // wrapped intent carries the zone link as text.
        click(a.findViewById(R.id.iv_right));
        androidx.appcompat.app.AlertDialog board = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        board.getListView().performItemClick(null, 0, 0);
        // idle lets the share run before the started intent is read.
        idle();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("api/page/shareZone?zoneId=6"));
        clickRow(root, "黄河文化节即将开幕");
        assertEquals(NewsDetailsActivity.class.getName(), started(a));
    }

    @Test
    public void rankingShowsUsersOfTheChosenType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        // Position 1 opens the ranking on that type, whose users include 王屋山下 with three published
        // articles.
        intent.putExtra("currentPosition", 1);
        RankActivity a = start(RankActivity.class, intent);
        View root = a.getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown.contains("排行榜"));
        assertTrue(shown.contains("媒体号"));
        assertTrue(shown.contains("王屋山下"));
        assertTrue(shown.contains("已发表文章3条"));
        clickRow(root, "王屋山下");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the 媒体号 type row switches the list to that type's users.
        clickRow(root, "媒体号");
        assertTrue(texts(root).contains("济源融媒"));
    }

    @Test
    public void recommendedAndSearchedUsersAreFollowed() {
        // With false the first argument is an id of recommended users; with true it is a search
        // keyword, as at the end of the test.
        RecommendUserFragment page = (RecommendUserFragment) host(RecommendUserFragment.newInstance("7", false));
        View root = page.getView();
        assertTrue(texts(root).contains("愚公移山"));
        assertFalse(texts(root).contains("济水之源"));
        // Following while signed out starts login; after sign-in the same tap stores one follow of
        // user 1102 and shows the followed label.
        clickInRow(root, "愚公移山", R.id.tv_is_attention);
        assertEquals(LoginActivity.class.getName(), started(page.requireActivity()));
        signIn("13800000002");
        clickInRow(root, "愚公移山", R.id.tv_is_attention);
        assertEquals(1, stored("follows", "subscriptionId", "1102").size());
        assertTrue(texts(root).contains("已关注"));
        clickRow(root, "愚公移山");
        assertEquals(UserHomepageActivity.class.getName(), started(page.requireActivity()));
        // A keyword search for 济水 finds only the matching user.
        String found = texts(host(RecommendUserFragment.newInstance("济水", true)).getView());
        assertTrue(found.contains("济水之源"));
        assertFalse(found.contains("愚公移山"));
    }
}
