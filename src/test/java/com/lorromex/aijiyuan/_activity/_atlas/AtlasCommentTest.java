/*
 * Two Robolectric tests against the seeded backend, using PageHost helpers to start screens, click
 * rows and post comments. The first checks atlas 1's seeded comments and follows a reply click
 * into the child screen, feeding it the very intent the list started. The second signs in, posts a
 * top-level comment and a reply to it, then checks both the screen and the stored record.
 */
package com.lorromex.aijiyuan._activity._atlas;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasComment;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasCommentActivity;
import com.lorromex.aijiyuan._activity._atlas._comment._child.AtlasCommentChildActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VA5 the comment list of an atlas and the replies to one comment. */
public class AtlasCommentTest extends PageHost {

    @Test
    public void commentsOpenTheirReplies() {
        AtlasCommentActivity list = start(AtlasCommentActivity.class, new Intent().putExtra("photoId", "1"));
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("济源小编\n第二张是在哪拍的？\n"));
        assertTrue(shown, shown.contains("愚公后人\n太美了，周末就去！\n"));
        assertTrue(shown, shown.contains("1回复"));
        RecyclerView rows = list.findViewById(R.id.rv_comment);
        // Row 1 is the comment with one reply. Its tv_reply click must start the child screen with
        // the atlas id and the comment object as extras.
        clickRow(rows, 1, R.id.tv_reply);
        Intent replies = started(list, AtlasCommentChildActivity.class);
        assertEquals("1", replies.getStringExtra("atlasId"));
        assertEquals("1", ((AtlasComment) replies.getSerializableExtra("AtlasCommentBean")).getComponentId());

        AtlasCommentChildActivity child = start(AtlasCommentChildActivity.class, replies);
        shown = texts(child.getWindow().getDecorView());
        assertTrue(shown, shown.contains("评论详情\n愚公后人\n太美了，周末就去！\n"));
        assertTrue(shown, shown.contains("济源小编\n早上六点上山最好\n"));
    }

    @Test
    public void commentAndReplyArePublished() {
        signIn("13800000001");
        AtlasCommentActivity list = start(AtlasCommentActivity.class, new Intent().putExtra("photoId", "2"));
        click(list.getWindow().getDecorView(), R.id.iv_comment);
        comment(list, "秋天的湖真美");
        assertTrue(texts(list.findViewById(R.id.rv_comment)).startsWith("济源小编\n秋天的湖真美\n"));
        // The new comment is first in the adapter, so item 0 is the parent handed to the reply
        // screen.
        AtlasComment parent = (AtlasComment) ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_comment)).getAdapter()).getData().get(0);
        AtlasCommentChildActivity child = start(AtlasCommentChildActivity.class,
                new Intent().putExtra("atlasId", "2").putExtra("AtlasCommentBean", parent));
        click(child.getWindow().getDecorView(), R.id.iv_comment);
        comment(child, "同感");
        // The stored reply's referenceId must equal the parent's component id, which links the
        // reply to that comment.
        assertEquals(parent.getComponentId(), backend.store().find("photoComments", "content", "同感").get("referenceId").getAsString());
        assertTrue(texts(child.findViewById(R.id.rv_comment)).contains("济源小编\n同感\n"));
    }
}
