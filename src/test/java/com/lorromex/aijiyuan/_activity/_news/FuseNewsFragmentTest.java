/*
 * Hosts the fused news feed and its type-tab fragment, and checks what they render and where taps
 * lead. Most tests run as a guest, so login-gated actions start LoginActivity. started() reports
 * the next launched screen, and shadowMessage() reports the latest dialog's message. The
 * tall-screen qualifier gives the lists room to lay out the rows the assertions look for.
 */
package com.lorromex.aijiyuan._activity._news;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.lorromex.aijiyuan._activity._news._fuse._type.FuseTypeFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NW1 the fused feed, NW3 its routing, NW4 its row actions, NW6 the sub-type tabs. */
@Config(qualifiers = "h3000dp")
public class FuseNewsFragmentTest extends NewsTestSupport {

    /**
     * Arguments 0, "1", 0 give the feed most tests use; the video-page test hosts 16, "3", 0
     * instead.
     */
    private static FuseNewsFragment feed() {
        return host(FuseNewsFragment.newInstance(0, "1", 0));
    }

    @Test
    public void feedShowsEverySectionType() {
        String shown = texts(feed().getView());
        for (String s : new String[]{"济源", "小浪底专区", "济源新闻综合频道", "济源融媒", "视频推荐", "航拍济源：山水之间的城市",
                "图集", "太行春色图集", "济源旅游攻略", "冬凌草茶礼盒"}) {
            // Each expected string is its own failure message, naming the section that did not
            // render.
            assertTrue(s, shown.contains(s));
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        FuseNewsFragment f = feed();
        View root = f.getView();
        clickRow(root, "济源市召开2024年经济工作会议");
        assertEquals(NewsDetailsActivity.class.getName(), started(f.requireActivity()));
        clickInRow(root, "小浪底专区", R.id.tv_more);
        assertEquals(SpecialAreaActivity.class.getName(), started(f.requireActivity()));
        // Vote rows need login, so for a guest this opens LoginActivity.
        clickRow(root, "最美乡村评选投票");
        assertEquals(LoginActivity.class.getName(), started(f.requireActivity()));
    }

    @Test
    public void listenFollowAndHide() {
        FuseNewsFragment f = feed();
        View root = f.getView();
        clickInRow(root, "济源市召开2024年经济工作会议", R.id.iv_read);
        // Under test the listen button ends at a dialog asking for the floating-window permission.
        assertEquals("您的手机没有授予悬浮窗权限，请开启后再试", shadowMessage());
        clickInRow(root, "本地资讯", R.id.cb_attenton);
        assertEquals(LoginActivity.class.getName(), started(f.requireActivity()));
        // Signing in after hosting is enough because login is checked at tap time; the follow tap
        // then writes one follows row for 1101 and shows the followed label.
        signIn("13800000002");
        clickInRow(root, "本地资讯", R.id.cb_attenton);
        assertEquals(1, stored("follows", "subscriptionId", "1101").size());
        assertTrue(texts(root).contains("已关注"));
    }

    @Test
    public void hidingARecommendedUserRemovesOnlyItsCard() {
        View root = feed().getView();
        // Hiding one recommended card must remove only that user's card, while the other
        // recommended users, articles and sections stay rendered.
        clickInRow(root, "视频创作", R.id.iv_delete);
        assertNull(textView(root, "愚公移山"));
        String shown = texts(root);
        for (String s : new String[]{"推荐关注", "本地资讯", "旅游摄影", "济源城区新增两处口袋公园", "小浪底专区", "济源新闻综合频道", "视频推荐", "图集", "冬凌草茶礼盒"}) {
            assertTrue(s, shown.contains(s));
        }
    }

    @Test
    public void videoPageEntrancesOpenLiveScreens() {
        FuseNewsFragment f = host(FuseNewsFragment.newInstance(16, "3", 0));
        View root = f.getView();
        assertTrue(texts(root).contains("愚公移山精神代代相传"));
        // Each entrance on the video channel starts its own live screen, checked one started
        // intent at a time.
        click(root.findViewById(R.id.tv_TV));
        assertEquals(com.lorromex.aijiyuan._activity._live._tv.TVLiveActivity.class.getName(), started(f.requireActivity()));
        click(root.findViewById(R.id.tv_zhuanfa));
        assertEquals(com.lorromex.aijiyuan._activity._live._read.ReadActivity.class.getName(), started(f.requireActivity()));
        click(root.findViewById(R.id.tv_dianzan));
        assertEquals(com.lorromex.aijiyuan._activity._live._broadcast.BroadcastActivity.class.getName(), started(f.requireActivity()));
    }

    @Test
    public void typeTabsEachShowTheirFeed() {
        FuseTypeFragment f = host((FuseTypeFragment) FuseTypeFragment.newInstance("2"));
        String shown = texts(f.getView());
        assertTrue(shown.contains("时政"));
        assertTrue(shown.contains("民生"));
        assertTrue(shown.contains("济源城区新增两处口袋公园"));
        // A null type id makes the tab fragment show its error view rather than a feed.
        FuseTypeFragment broken = host((FuseTypeFragment) FuseTypeFragment.newInstance(null));
        assertEquals(View.VISIBLE, broken.getView().findViewById(R.id.viewError).getVisibility());
    }

    /**
     * Returns null when no dialog has been shown; otherwise returns the text of that dialog's
     * standard message view.
     */
    private static String shadowMessage() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return d == null ? null : ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
