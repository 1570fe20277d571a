/*
 * Covers the add-follow screen. The type list and the account list render from the backend.
 * Following an account flips its button and writes a follow record, and picking a type reloads the
 * list. A guest who taps follow is sent to login, and no follow is stored.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._subscribe._add.AddFocusActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddFocusActivityTest extends AppTest {

    @Test
    public void typesFilterTheAccountsAndFollowWorks() {
        signIn("13800000001");
        AddFocusActivity a = start(AddFocusActivity.class, new Intent());
        RecyclerView types = a.findViewById(R.id.rv_type);
        RecyclerView list = a.findViewById(R.id.rv_focus);
        assertEquals("政务\n媒体\n企业\n个人\n", texts(types));
        // In the seed, row 0 is already followed by 1001 and row 1 is not, so the click that
        // follows takes the follow path.
        assertEquals("济源发布\n认证领域：政务\n已关注\n济源公安\n认证领域：政务\n关注\n", texts(list));
        list.getChildAt(1).findViewById(R.id.btn_focus).performClick();
        idle();
        assertTrue(texts(list.getChildAt(1)).contains("已关注"));
        // A non-empty filter result proves that the follow of 1001 for subscription 3102 was
        // stored.
        assertFalse(backend.store().filter("follows", f -> f.get("personId").getAsString().equals("1001")
                && f.get("subscriptionId").getAsString().equals("3102")).isEmpty());
        // Child 3 is the fourth type; the list then shows a single account whose stated field
        // differs from the type label.
        types.getChildAt(3).performClick();
        idle();
        assertEquals("济源美食家\n认证领域：美食\n关注\n", texts(list));
    }

    @Test
    public void guestFollowAsksToLogIn() {
        AddFocusActivity a = start(AddFocusActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_focus);
        list.getChildAt(0).findViewById(R.id.btn_focus).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Exactly one follow for 3101 remains, the seeded one, so the guest's tap added nothing.
        assertTrue(backend.store().where("follows", "subscriptionId", "3101").size() == 1);
    }
}
