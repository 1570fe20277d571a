/*
 * Checks post details and the list of posts of one type. For details it covers content, comments,
 * the comment badge, the collect toggle, sharing and comment entry. For the type list it covers
 * the header and the per-row collect and share actions. Each test signs in first or deliberately
 * does not, because collecting, commenting and an author seeing an unapproved post all depend on
 * who is signed in. Outcomes are read from rendered text, toasts, started intents and rows in the
 * backend store.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._content._comment.ContentCommentChildActivity;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._community._content._type.ContentTypeListActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CM7 post details with comments and CM9 posts of one type (with the row actions of CM2). */
public class PostsTest extends CommunityTest {

    private static ContentDetailsActivity details(String infoId) {
        return open(ContentDetailsActivity.class, () -> ContentDetailsActivity.start(ctx(), infoId));
    }

    private static ContentTypeListActivity type11() {
        // Only the id and name are set here, so the header's description and counts checked below
        // come from what the screen loads itself.
        ContentType type = new ContentType();
        type.setTypeId("11");
        type.setTypeName("随手拍");
        return open(ContentTypeListActivity.class, () -> ContentTypeListActivity.start(caller(), type));
    }

    /**
     * Clicks a view inside one row rather than the row itself, for per-row buttons.
     */
    private static void clickInRow(RecyclerView list, int position, int id) {
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void detailsShowThePostAndItsComments() {
        signIn("13800000001");
        ContentDetailsActivity activity = details("301");
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("愚公后人\n2024-05-01 08:00:00\n今天的王屋山云海太美了！\n济源市王屋镇王屋山景区\n"));
        assertTrue(shown, shown.contains("王记者\n1\n欢迎多多投稿。\n2024-05-01\n0回复\n济源小编\n3\n太美了，周末就去！\n2024-05-01\n1回复\n"));
        // The badge shows the comment count, 2 for post 301.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_unread_num)).getText().toString());
        // Position 2 holds comment 401, the one with one reply. Its reply button hands the whole
        // comment to the replies screen as a serializable extra.
        clickInRow((RecyclerView) activity.findViewById(R.id.rv_comments), 2, R.id.tv_reply);
        Intent replies = nextStarted();
        assertEquals(ContentCommentChildActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("401", ((ContentComment) replies.getSerializableExtra("commentBean")).getCommentId());
    }

    @Test
    public void commentIsAddedToThePost() {
        signIn("13800000001");
        ContentDetailsActivity activity = details("301");
        click(activity.findViewById(R.id.tv_comment));
        sendComment(activity, " 一起去看云海 ");
        // A top-level comment is stored with referenceId 0, whereas a reply stores its parent
        // comment id (see RepliesTest). The surrounding spaces are trimmed before storing.
        assertEquals("0", stored("infoComments", "content", "一起去看云海").get(0).get("referenceId").getAsString());
        // The badge goes from 2 to 3, and the new comment shows at once, labelled as just posted.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_unread_num)).getText().toString());
        assertTrue(texts(activity.findViewById(R.id.rv_comments)).contains("济源小编\n0\n一起去看云海\n刚刚\n0回复\n"));
    }

    @Test
    public void detailsCollectToggleAndShare() {
        signIn("13800000001");
        ContentDetailsActivity activity = details("301");
        Checkable collect = activity.findViewById(R.id.iv_collect);
        // Post 301 starts collected for user 1001. The first click removes that collection row and
        // the second adds it back.
        assertTrue(collect.isChecked());
        click(activity.findViewById(R.id.iv_collect));
        assertFalse(collect.isChecked());
        assertTrue(stored("infoCollections", "personId", "1001").isEmpty());
        click(activity.findViewById(R.id.iv_collect));
        assertTrue(collect.isChecked());
        assertEquals("301", stored("infoCollections", "personId", "1001").get(0).get("infoId").getAsString());
        click(activity.findViewById(R.id.iv_share));
        // Share opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pendingPostIsOnlyForItsAuthorAndCannotBeShared() {
        // Post 304 is not approved. A signed-out viewer gets the not-found toast, and the comment
        // button then redirects to login.
        ContentDetailsActivity stranger = details("304");
        assertEquals("内容不存在或已删除", toast());
        click(stranger.findViewById(R.id.tv_comment));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800000002");
        ContentDetailsActivity author = details("304");
        assertTrue(texts(author.getWindow().getDecorView()).contains("小浪底的日落，等了一个小时。"));
        click(author.findViewById(R.id.iv_share));
        // Its author can read the post, but sharing it is refused with the not-approved toast.
        assertEquals("审核未通过，暂不可操作！", toast());
    }

    @Test
    public void shareAfterTheDetailFailedDoesNothing() {
        signIn("13800000001");
        // No post 999 exists; share then repeats the not-found toast and leaves the screen open.
        ContentDetailsActivity activity = details("999");
        assertEquals("内容不存在或已删除", toast());
        click(activity.findViewById(R.id.iv_share));
        assertEquals("内容不存在或已删除", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postsOfOneTypeUnderTheTypeHeader() {
        signIn("13800000002");
        ContentTypeListActivity activity = type11();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        String shown = texts(list);
        // The type header sits at position 0, so post rows start at 1. The author's own list also
        // includes their unapproved post.
        assertTrue(shown, shown.startsWith("随手拍\n用镜头记录身边的济源\n帖子1 | 访问1201\n愚公后人\n2024-05-01\n置顶\n今天的王屋山云海太美了！\n"));
        assertTrue(shown, shown.contains("小浪底的日落，等了一个小时。"));
        // Collecting from the row raises the shown count and stores a second collection for post
        // 301.
        clickInRow(list, 1, R.id.tv_collection_num);
        assertTrue(texts(list).contains("\n2\n3\n分享\n"));
        assertEquals(2, stored("infoCollections", "infoId", "301").size());
        // Row 2 is the unapproved post, so sharing it is refused.
        clickInRow(list, 2, R.id.tv_share);
        assertEquals("审核未通过，暂不可操作！", toast());
        clickRow(list, 1);
        assertEquals("301", nextStarted().getStringExtra("infoId"));
    }

    @Test
    public void rowActionsNeedLogin() {
        RecyclerView list = type11().findViewById(R.id.recycler_view);
        clickInRow(list, 1, R.id.tv_collection_num);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Signed out, the collect button redirects to login and leaves the single existing
        // collection untouched.
        assertEquals(1, stored("infoCollections", "infoId", "301").size());
    }
}
