/*
 * Tests of the atlas details screen against the seeded backend. firstAtlas fetches the first atlas
 * of type 1 through the app's own API, blocking for the reply, and open starts the details screen
 * with that atlas as the atlasBean extra. The tests cover the photo pager's caption, collecting
 * from a list opened by the fragment, and the login required before the comment list and before
 * commenting.
 */
package com.lorromex.aijiyuan._activity._atlas;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasCommentActivity;
import com.lorromex.aijiyuan._activity._atlas._details.AtlasDetailsActivity;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasTypeFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.wrq.library.widget.CheckedImageView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** VA4 atlas details: photo paging, collect (synced back to the list), comment and the way to the comments. */
public class AtlasDetailsTest extends PageHost {

    static AtlasItem firstAtlas() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("typeId", 1);
        // blockingFirst waits for the first emission, so the item is ready before any screen
        // starts.
        return AjyApplication.api().getPageList("api/photo/list", map).blockingFirst().getData().get(0);
    }

    static AtlasDetailsActivity open(AtlasItem item) {
        return start(AtlasDetailsActivity.class, new Intent().putExtra("atlasBean", item));
    }

    @Test
    public void pagesThroughPhotosWithTheirRemarks() {
        AtlasDetailsActivity a = open(firstAtlas());
        TextView des = a.findViewById(R.id.tv_des);
        // The caption is the page number over the photo count, two spaces, then that photo's
        // remark. tv_unread_num shows the seeded comment count of 2.
        assertEquals("1/4  日出时分的天坛峰", des.getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_unread_num)).getText().toString());
        ((ViewPager) a.findViewById(R.id.vp_photos)).setCurrentItem(1);
        assertEquals("2/4  云海翻涌", des.getText().toString());
    }

    @Test
    public void collectTogglesTheStoredCollectionAndTheOpeningList() {
        signIn("13800000001");
        AtlasTypeFragment list = host((AtlasTypeFragment) AtlasTypeFragment.newTypeInstance(1));
        RecyclerView rows = list.getView().findViewById(R.id.rv_atlas);
        // Clicking row 0 makes the fragment start the details screen. That same intent is reused
        // so that the collect change can reach the list's item.
        clickRow(rows, 0, 0);
        AtlasDetailsActivity a = start(AtlasDetailsActivity.class, started(list.getActivity(), AtlasDetailsActivity.class));
        CheckedImageView collect = a.findViewById(R.id.iv_collect);
        click(a.getWindow().getDecorView(), R.id.iv_collect);
        assertTrue(collect.isChecked());
        assertEquals(1, backend.store().where("photoCollections", "photoId", "1").size());
        // The list's item 0 must also report the collection after the click.
        assertEquals(1, ((AtlasItem) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0)).getIsCollection());
        click(a.getWindow().getDecorView(), R.id.iv_collect);
        assertFalse(collect.isChecked());
        // A second click removes the stored record again.
        assertEquals(0, backend.store().where("photoCollections", "photoId", "1").size());
    }

    @Test
    public void commentListNeedsLogin() {
        AtlasDetailsActivity a = open(firstAtlas());
        click(a.getWindow().getDecorView(), R.id.iv_comment_list);
        // Without a session the click only starts the login screen. After signIn, the same click
        // opens the comments for photo 1.
        started(a, LoginActivity.class);
        signIn("13800000002");
        click(a.getWindow().getDecorView(), R.id.iv_comment_list);
        assertEquals("1", started(a, AtlasCommentActivity.class).getStringExtra("photoId"));
    }

    @Test
    public void commentNeedsLoginAndRaisesTheCount() {
        AtlasDetailsActivity a = open(firstAtlas());
        click(a.getWindow().getDecorView(), R.id.iv_comment);
        started(a, LoginActivity.class);
        signIn("13800000002");
        click(a.getWindow().getDecorView(), R.id.iv_comment);
        comment(a, "云海真壮观");
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_unread_num)).getText().toString());
        // A comment made on the details screen is stored with referenceId 0, whereas a reply
        // carries its parent's id.
        assertEquals("0", backend.store().find("photoComments", "content", "云海真壮观").get("referenceId").getAsString());
    }
}
