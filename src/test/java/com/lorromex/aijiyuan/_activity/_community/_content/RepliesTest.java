package com.lorromex.aijiyuan._activity._community._content;

import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._content._comment.ContentCommentChildActivity;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** CM8 replies to a comment of a post. */
public class RepliesTest extends CommunityTest {

    /** The comment as the details screen has it from the server. */
    static ContentComment comment401() {
        ContentComment comment = new ContentComment();
        comment.setCommentId("401");
        comment.setNickName("济源小编");
        comment.setContent("太美了，周末就去！");
        comment.setCreateTime("2024-05-01 09:10:00");
        return comment;
    }

    @Test
    public void repliesShowUnderTheComment() {
        ContentCommentChildActivity activity = open(ContentCommentChildActivity.class,
                () -> ContentCommentChildActivity.start(caller(), "301", comment401()));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("济源小编\n太美了，周末就去！\n2024-05-01\n愚公后人\n0\n记得早点去，云海一般在清晨。\n2024-05-01\n"));
    }
}
