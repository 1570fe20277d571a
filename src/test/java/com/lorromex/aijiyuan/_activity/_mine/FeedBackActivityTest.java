/*
 * On the feedback screen, an empty submit is refused with a toast. Picked photos join the photo
 * grid, and a submit with text stores a feedback record with the photo list, then closes. Pressing
 * back shows a confirm dialog, and only its positive button closes the screen.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._feedback.FeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void submitsTextWithPhotos() throws Exception {
        signIn("13800000002");
        FeedBackActivity a = start(FeedBackActivity.class, new Intent());
        a.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = a.findViewById(R.id.rv_photo);
        Picks.pick(a, R.id.iv_photo, 2);
        idle();
        // Two picks give three adapter items, so the grid holds one cell beyond the photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        a.findViewById(R.id.tv_right).performClick();
        idle();
        // get(0) assumes this submit created the only feedback in the store.
        JsonObject saved = backend.store().all("feedbacks").get(0);
        assertEquals("希望增加夜间模式", saved.get("content").getAsString());
        // The stored image list has one entry per picked photo.
        assertEquals(2, saved.getAsJsonArray("images").size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        FeedBackActivity a = start(FeedBackActivity.class, new Intent());
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The back press alone does not finish the screen; the dialog must be confirmed.
        assertFalse(a.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
