/*
 * Checks where each kind of feed row leads. The fused feed is hosted for the second signed-in
 * account, each row is clicked by its title, and the next started intent is compared by component
 * class. tap() consumes one started intent per click, so every tap checks only its own row.
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.view.View;

import com.lorromex.aijiyuan._activity._atlas._details.AtlasDetailsActivity;
import com.lorromex.aijiyuan._activity._community._activity._answer.AnswerActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetailsActivity;
import com.lorromex.aijiyuan._activity._live._broadcast._details.BroadcastLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._live._tv._details.TVLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._goods.GoodsListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NW3 the feed's item router: each moduleId opens its screen, 12 to 14 after login. */
@Config(qualifiers = "h3000dp")
public class FeedRoutingTest extends NewsTestSupport {

    /**
     * Assigned by the test before tap() or opens() runs, because both helpers read these fields.
     */
    private FuseNewsFragment feed;
    private View root;

    private Intent tap(String title) {
        clickRow(root, title);
        return shadowOf(feed.requireActivity()).getNextStartedActivity();
    }

    private void opens(String title, Class<?> screen) {
        Intent next = tap(title);
        // The row title is the failure message, and a row that starts nothing reports null instead
        // of throwing.
        assertEquals(title, screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void everyModuleOpensItsScreen() {
        signIn("13800000002");
        feed = host(FuseNewsFragment.newInstance(0, "1", 0));
        root = feed.getView();
        opens("济源新闻综合频道", TVLiveDetailsActivity.class);
        opens("济源交通广播", BroadcastLiveDetailsActivity.class);
        opens("济源马拉松现场直播", SceneDetailsActivity.class);
        opens("市民问政：小区停车难", AskBarDetailsActivity.class);
        opens("太行春色图集", AtlasDetailsActivity.class);
        opens("最美乡村评选投票", VoteActivity.class);
        opens("安全知识有奖竞答", AnswerActivity.class);
        opens("本地好物", GoodsListActivity.class);
        // Article rows open WebActivity with the article page URL, and the reading-activity row's
        // URL also carries the signed-in personId 1002.
        Intent web = tap("济源旅游攻略");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("api/page/article?articleId=1"));
        Intent library = tap("全民阅读报名活动");
        assertTrue(library.getStringExtra("url").contains("api/page/article?articleId=13&personId=1002"));
        // The goods row opens a web page rather than GoodsListActivity.
        assertEquals(WebActivity.class.getName(), tap("冬凌草茶礼盒").getComponent().getClassName());
        // This row's intent is not checked; the tap only has to complete without throwing.
        tap("济源文旅小程序");
    }
}
