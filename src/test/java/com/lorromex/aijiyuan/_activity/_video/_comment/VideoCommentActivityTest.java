/*
 * Tests the video comment list and its reply screen, both opened through a static start method on
 * a host screen. It covers top-level comments and reply counts, sending through the comment
 * dialog, the refusal when signed out or when comments are closed, and replies stored under their
 * parent comment. The add test listens on the event bus for what the screen posts after a new
 * comment.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._comment._child.VideoCommentChildActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoCommentActivityTest extends VideoTest {

    private VideoCommentActivity open(String videoId) {
        Activity host = host();
        VideoCommentActivity.start(host, videoId);
        return next(host, VideoCommentActivity.class);
    }

    @Test
    public void listAndAddComment() {
        signIn("13800000002");
        listen();
        VideoCommentActivity a = open("v1");
        View list = a.findViewById(R.id.recycler_view);
        assertTrue(texts(list).contains("太美了，周末就去！\n2024-05-06"));
        assertTrue(texts(list).contains("2回复"));
        click(a, R.id.tv_comment);
        sendComment(a, "下周就去看日出");
        JsonObject stored = backend.store().find("videoComments", "comment", "下周就去看日出");
        assertEquals("1002", stored.get("personId").getAsString());
        // A top-level comment is stored with an empty parentId.
        assertEquals("", stored.get("parentId").getAsString());
        assertTrue(texts(list).contains("下周就去看日出"));
        // The screen posts the string add, which the Events listener records.
        assertEquals("add", events.posted.get(0));
    }

    @Test
    public void commentsClosedAndNotSignedIn() {
        VideoCommentActivity a = open("v6");
        click(a, R.id.tv_comment);
        sendComment(a, "好看");
        // Signed out, sending stores nothing; signed in, video v6 answers with the closed-comments
        // toast.
        assertTrue(backend.store().where("videoComments", "comment", "好看").isEmpty());
        signIn("13800000001");
        click(a, R.id.tv_comment);
        sendComment(a, "好看");
        assertEquals("该视频已关闭评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesOfAComment() {
        signIn("13800000001");
        VideoCommentActivity a = open("v1");
        // Row 1's reply button opens the replies of comment vc1.
        clickChild(a, 1, R.id.tv_reply);
        VideoCommentChildActivity replies = next(a, VideoCommentChildActivity.class);
        View list = replies.findViewById(R.id.recyclerView);
        assertTrue(texts(list).contains("太美了，周末就去！"));
        assertTrue(texts(list).contains("记得带件外套，山顶冷"));
        click(replies, R.id.tv_comment_input);
        sendComment(replies, "山顶有卖热水的");
        assertEquals("vc1", backend.store().find("videoComments", "comment", "山顶有卖热水的").get("parentId").getAsString());
        java.util.List<VideoComment> shown = ((com.chad.library.adapter.base.BaseQuickAdapter) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter()).getData();
        // The new reply is appended as the last item of the list's data.
        assertEquals("山顶有卖热水的", shown.get(shown.size() - 1).getComment());
    }

    /**
     * Taps a view inside a comment row rather than the row itself, then runs the main looper.
     */
    private static void clickChild(Activity a, int position, int id) {
        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }
}
