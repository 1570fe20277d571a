/*
 * Opens the article detail screen by newsID against fixture articles of different kinds. It checks
 * rendering, reading time, comments, likes, collecting, following and sharing. Articles 1, 2 and 5
 * show the web, image-text and video layouts, article 3 forbids comments and article 31 is not
 * approved. Tests that change state sign in as the second account and verify the backend store
 * through stored() or backend.store().
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._comment.NewsCommentChildActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.wrq.library.widget.CheckedImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NW11 reading an article and NW12 its interactions. */
@Config(qualifiers = "h2000dp")
public class NewsDetailsActivityTest extends NewsTestSupport {

    static NewsDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
        // Only the newsID extra is set on the intent.
        intent.putExtra("newsID", id);
        return start(NewsDetailsActivity.class, intent);
    }

    private static String shown(NewsDetailsActivity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void webArticleShowsTitleAuthorPageRecommendedAndComments() {
        NewsDetailsActivity a = open("1");
        String shown = shown(a);
        assertTrue(shown.contains("济源市召开2024年经济工作会议"));
        assertTrue(shown.contains("济源小编"));
        // Counts appear with their labels appended, 12 likes and 114 views for article 1.
        assertTrue(shown.contains("12点赞"));
        assertTrue(shown.contains("114浏览"));
        assertTrue(shown.contains("市民服务中心推出延时服务"));
        assertTrue(shown.contains("会议精神要认真学习贯彻！"));
        assertTrue(shown.contains("1回复"));
        WebView web = a.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("api/page/article?articleId=1"));
        // A font size event carrying 20 must leave the WebView at text zoom 120.
        EventBus.getDefault().post(new ShareHelper.FontSizeEvent(20));
        assertEquals(120, web.getSettings().getTextZoom());
    }

    @Test
    public void imageArticleShowsTextAndReportsReadTime() {
        NewsDetailsActivity a = open("2");
        assertTrue(shown(a).contains("四月的王屋山，漫山杜鹃次第开放，吸引大批游客前来观赏。"));
        // No read record exists at open; exactly one appears only after 30 s of main-looper time
        // and idle().
        assertTrue(stored("readRecords", "articleId", "2").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        idle();
        assertEquals(1, stored("readRecords", "articleId", "2").size());
    }

    @Test
    public void videoArticleShowsThePlayer() {
        assertEquals(View.VISIBLE, open("5").findViewById(R.id.rl_video).getVisibility());
    }

    @Test
    public void commentNeedsPermissionAndLogin() {
        // Article 3 refuses comments even for a guest, before any login check, while article 1
        // sends a guest to login.
        click(open("3").findViewById(R.id.tv_comment));
        assertEquals("博主设置不可评论(ノへ￣、)", ShadowToast.getTextOfLatestToast());
        NewsDetailsActivity a = open("1");
        click(a.findViewById(R.id.tv_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentIsStoredAndCounted() {
        signIn("13800000002");
        NewsDetailsActivity a = open("1");
        click(a.findViewById(R.id.tv_comment));
        sendComment(a, "写得很好");
        assertEquals(1, stored("articleComments", "content", "写得很好").size());
        // After sending, the comment counter reads 3 and the new text is in the list.
        assertEquals("3", ((android.widget.TextView) a.findViewById(R.id.tv_unread_num)).getText().toString());
        assertTrue(shown(a).contains("写得很好"));
    }

    @Test
    public void likeCollectAndFollowAreStored() {
        signIn("13800000002");
        NewsDetailsActivity a = open("2");
        // Tapping the view with this raw id stores one like for article 2; the count check accepts
        // either 1 or 3.
        click(a.findViewById(2131231138));
        assertEquals(1, stored("articleLikes", "articleId", "2").size());
        assertTrue(shown(a).contains("1点赞") || shown(a).contains("3点赞"));
        CheckedImageView collect = a.findViewById(R.id.iv_collect);
        // Article 2 starts collected for this account, so the tap removes the stored collection
        // and unchecks the icon.
        assertTrue(collect.isChecked());
        click(collect);
        assertTrue(stored("articleCollections", "articleId", "2").isEmpty());
        assertTrue(!collect.isChecked());
        CheckedTextView follow = a.findViewById(R.id.tv_follow);
        click(follow);
        assertEquals("已关注", follow.getText().toString());
        assertEquals(1, stored("follows", "subscriptionId", "1101").size());
    }

    @Test
    public void shareNeedsAnApprovedArticle() {
        signIn("13800000002");
        // On unapproved article 31, the view with this raw id only shows the refusal toast.
        click(open("31").findViewById(2131231165));
        assertEquals("审核未通过，暂不可操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingIsReportedOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
        intent.putExtra("newsID", "1");
        // Built with a controller instead of start() so the test can drive pause, stop and restart
        // as if returning from the share chooser.
        org.robolectric.android.controller.ActivityController<NewsDetailsActivity> c =
                org.robolectric.Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup();
        idle();
        click(c.get().findViewById(2131231165));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(c.get()).getNextStartedActivity().getAction());
        // The forward is reported only when the screen comes back to the front, raising forwardNum
        // to 1.
        c.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, backend.store().find("articles", "articleId", "1").get("forwardNum").getAsInt());
    }

    @Test
    public void ownCommentIsDeletedAndReplyOpensReplies() {
        signIn("13800000002");
        NewsDetailsActivity a = open("1");
        View root = a.getWindow().getDecorView();
        // Comment 2 can be deleted by the signed-in account, and replying to comment 1 opens the
        // reply screen with the same newsID.
        clickInRow(root, "期待明年更好的发展。", R.id.tv_delete);
        confirm();
        assertTrue(stored("articleComments", "commentId", "2").isEmpty());
        assertNull(textView(root, "期待明年更好的发展。"));
        clickInRow(root, "会议精神要认真学习贯彻！", R.id.tv_reply);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsCommentChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("newsID"));
    }
}
