/*
 * Opens the comment reply screen for comment 1 of article 1 and checks its rendering, the posting
 * and deleting of replies, and the input dialog's handling of blank text. open() builds the
 * Comment from JSON and passes it as the commentBean extra, alongside newsID.
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.view.View;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._comment.NewsCommentChildActivity;
import com.lorromex.aijiyuan._activity._news._details.Comment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NW13 comment replies and NW18 the comment input dialog. */
public class NewsCommentChildActivityTest extends NewsTestSupport {

    private NewsCommentChildActivity open() {
        // Only commentId, userName and content are set, so the screen must render with every other
        // Comment field at its default.
        Comment comment = fromJson("{\"commentId\":\"1\",\"userName\":\"济源融媒\",\"content\":\"会议精神要认真学习贯彻！\"}", Comment.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentChildActivity.class);
        intent.putExtra("newsID", "1");
        intent.putExtra("commentBean", comment);
        return start(NewsCommentChildActivity.class, intent);
    }

    @Test
    public void showsTheCommentAndItsReplies() {
        String shown = texts(open().getWindow().getDecorView());
        assertTrue(shown.contains("热门评论"));
        assertTrue(shown.contains("会议精神要认真学习贯彻！"));
        assertTrue(shown.contains("说得对，一起加油。"));
    }

    @Test
    public void replyIsStoredAndShownThenDeleted() {
        signIn("13800000002");
        NewsCommentChildActivity activity = open();
        click(activity.findViewById(R.id.iv_add_comment));
        // The surrounding spaces are trimmed before the reply is stored, and its referenceId is
        // the parent commentId 1.
        sendComment(activity, "  我也赞同  ");
        assertEquals(1, stored("articleComments", "content", "我也赞同").size());
        assertEquals("1", stored("articleComments", "content", "我也赞同").get(0).get("referenceId").getAsString());
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).contains("我也赞同"));

        // Deleting asks for confirmation; after confirm() the reply is gone from both the store
        // and the list.
        clickInRow(root, "我也赞同", R.id.tv_delete);
        confirm();
        assertTrue(stored("articleComments", "content", "我也赞同").isEmpty());
        assertNull(textView(root, "我也赞同"));
    }

    @Test
    public void emptyCommentIsRefusedAndSendStartsDisabled() {
        signIn("13800000002");
        NewsCommentChildActivity activity = open();
        click(activity.findViewById(R.id.iv_add_comment));
        // The input dialog is the DialogFragment tagged commentList; its view with this raw id
        // starts disabled, and after blank text the dialog stays open with an empty-content toast.
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("commentList")).getDialog();
        assertFalse(dialog.findViewById(2131231820).isEnabled());
        sendComment(activity, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
