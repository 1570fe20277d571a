/*
 * Hosts ContentFragment with a user id and a flag. Flag 1 lists one user's posts and flag 2, with
 * no id, lists the signed-in user's collections. Long-press deletion is checked on screen, in the
 * toast and in the backend store, where deleting post 301 also removes its comments.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan._activity._community.CommunityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** CM1 the posts of one user and the collected posts, CM3 deleting an own post. */
public class OwnPostsTest extends CommunityTest {

    private static RecyclerView list(String otherId, int flag) {
        return host(ContentFragment.newInstanceWithId(otherId, flag)).getView().findViewById(2131231404);
    }

    @Test
    public void ownerDeletesAPostByLongPress() {
        signIn("13800000002");
        RecyclerView posts = list("1002", 1);
        String shown = texts(posts);
        assertTrue(shown, shown.startsWith("愚公后人\n2024-05-01\n置顶\n今天的王屋山云海太美了！\n"));
        assertTrue(shown, shown.contains("小浪底的日落"));
        // Long-pressing the author's own row opens the delete menu as a dialog; idle() lets the
        // dialog appear before it is read.
        posts.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(2131231699));
        assertEquals("已删除！", toast());
        assertFalse(menu.isShowing());
        // The post and its comments leave the store, and the row disappears from the already shown
        // list without reopening it.
        assertNull(backend.store().find("infos", "infoId", "301"));
        assertTrue(stored("infoComments", "infoId", "301").isEmpty());
        assertFalse(texts(posts).contains("今天的王屋山云海太美了！"));
    }

    @Test
    public void othersSeeOnlyApprovedPostsAndCannotDelete() {
        signIn("13800000001");
        RecyclerView posts = list("1002", 1);
        // Signed in as someone other than the author, the unapproved post is filtered out, and a
        // long press opens no dialog at all.
        assertFalse(texts(posts).contains("小浪底的日落"));
        posts.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void collectedPosts() {
        signIn("13800000001");
        String shown = texts(list(null, 2));
        assertTrue(shown, shown.startsWith("愚公后人\n2024-05-01\n置顶\n今天的王屋山云海太美了！\n"));
        // Only posts that this user collected appear.
        assertFalse(shown, shown.contains("老字号烩面馆"));
    }
}
