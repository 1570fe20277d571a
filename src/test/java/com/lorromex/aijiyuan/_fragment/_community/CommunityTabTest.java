/*
 * Tests the community tab of the main screen: its three-page switch, the feed of reporters,
 * content types and posts, and each row's actions. communityTab starts MainActivity, selects the
 * third tab and keeps the activity in main, which later steps use to reach the publish button and
 * radio buttons. So feed or communityTab must run first in each test. Checks go through rendered
 * text, started intents and records in the store.
 */
package com.lorromex.aijiyuan._fragment._community;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._content.ContentType;
import com.lorromex.aijiyuan._activity._community._content._publish.PublishContentActivity;
import com.lorromex.aijiyuan._activity._community._content._type.ContentTypeListActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ST10 the community tab of the main screen, CM1 the feed and CM2 its row actions. */
public class CommunityTabTest extends CommunityTest {

    private MainActivity main;

    /** Opens the main screen and its community tab. */
    private View communityTab() {
        // Each call starts a fresh MainActivity and replaces main, so a test should call it only
        // once.
        main = start(MainActivity.class, new Intent());
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2));
        return main.findViewById(R.id.vp_community);
    }

    private RecyclerView feed() {
        return communityTab().findViewById(R.id.recycler_view);
    }

    @Test
    public void tabHostsTheFeedActivitiesAndAskBar() {
        ViewPager pages = (ViewPager) communityTab();
        assertTrue(texts(main.findViewById(R.id.rg_community)).equals("源圈儿\n活动\n问吧\n"));
        assertEquals(0, pages.getCurrentItem());
        // Clicking rbb1 moves the pager to page 1, and setting the pager to page 2 checks rbb2, so
        // the buttons and pages stay in step both ways.
        click(main.findViewById(R.id.rbb1));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(pages).contains("最美济源人评选"));
        pages.setCurrentItem(2);
        idle();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbb2)).isChecked());
        assertTrue(texts(pages).contains("教育局局长在线答疑：秋季招生政策"));
    }

    @Test
    public void feedShowsReportersTypesAndApprovedPostsPinnedFirst() {
        String shown = texts(feed());
        // The header row lists reporters, then content types, before any post; the pinned post
        // comes first, and a post that is not approved never appears.
        assertTrue(shown, shown.startsWith("记者\n王记者\n时政新闻\n李记者\n民生热点\n赵记者\n文体旅游\n话题\n愚公后人\n2024-05-01\n置顶\n今天的王屋山云海太美了！\n"));
        // The first count after the place is the collection count, which the row-actions test
        // raises from 1 to 2.
        assertTrue(shown, shown.contains("济源市王屋镇王屋山景区\n1\n3\n分享\n李记者\n2024-05-05\n市民中心本周六开展免费义诊活动"));
        assertTrue(!shown.contains("小浪底的日落"));
    }

    @Test
    public void feedTapsOpenReporterTypePostAndPublish() {
        RecyclerView feed = feed();
        RecyclerView reporters = feed.findViewById(R.id.rv_reporter);
        // A reporter tap opens that user's homepage, a type tap opens its list with the
        // ContentType attached, and a post tap sends its infoId; publishing asks for login until
        // signIn has run.
        clickRow(reporters, 0);
        Intent homepage = nextStarted();
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("1401", homepage.getStringExtra("userID"));
        clickRow((RecyclerView) feed.findViewById(R.id.rv_content_type), 1);
        Intent type = nextStarted();
        assertEquals(ContentTypeListActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("爆料", ((ContentType) type.getSerializableExtra("ContentTypeBean")).getTypeName());
        clickRow(feed, 1);
        assertEquals("301", nextStarted().getStringExtra("infoId"));
        click(main.findViewById(R.id.iv_publish));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800000002");
        click(main.findViewById(R.id.iv_publish));
        assertEquals(PublishContentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rowActionsAndRefreshAfterPublishing() {
        signIn("13800000002");
        RecyclerView feed = feed();
        // Signed in as 1002, tapping the collection count adds a second record for post 301 and
        // moves the label from 1 to 2.
        click(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_collection_num));
        assertEquals(2, stored("infoCollections", "infoId", "301").size());
        assertTrue(texts(feed).contains("济源市王屋镇王屋山景区\n2\n3\n分享\n"));
        click(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JsonObject post = new JsonObject();
        post.addProperty("personId", "1002");
        post.addProperty("typeId", "11");
        post.addProperty("content", "刚发布的新鲜事");
        post.addProperty("state", 1);
        post.addProperty("createTime", "2030-01-01 00:00:00");
        // The post goes straight into the store, and the "hasContentFresh" event makes the feed
        // reload; scrolling to position 2 makes its holder exist before it is looked up.
        backend.store().insert("infos", "infoId", post);
        EventBus.getDefault().post("hasContentFresh");
        idle();
        feed.scrollToPosition(2);
        idle();
        assertTrue(texts(feed).contains("刚发布的新鲜事"));
        click(feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_share));
        // Sharing the new row is refused with the same toast given to posts that have not passed.
        assertEquals("审核未通过，暂不可操作！", toast());
    }
}
