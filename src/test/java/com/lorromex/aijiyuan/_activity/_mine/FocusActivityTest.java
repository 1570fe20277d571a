/*
 * The follow list is opened with a type extra (1 for own follows, 2 for a user's fans) and a
 * person id, and the title follows the type. Own follows can be unfollowed in place, and rows open
 * the account's home page. Another user's fans show no followed label.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FocusActivityTest extends AppTest {

    private static FocusActivity open(int type, String personId) {
        // The person id travels under the key personID, with that capital D.
        return start(FocusActivity.class, new Intent().putExtra("type", type).putExtra("personID", personId));
    }

    @Test
    public void myFollowsWithUnfollowAndOpen() {
        signIn("13800000001");
        FocusActivity a = open(1, BaseApplication.getPersonId());
        assertEquals("我的关注", ((android.widget.TextView) a.findViewById(com.wrq.library.R.id.base_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rv_focus);
        assertEquals("济源日报\n认证领域：媒体\n已关注\n济源发布\n认证领域：政务\n已关注\n", texts(list));
        list.getChildAt(0).findViewById(R.id.tv_focus).performClick();
        idle();
        // After the unfollow, row 0 shows the plain follow label; the store check that follows
        // shows that row 0 was subscription 3103.
        assertTrue(texts(list.getChildAt(0)).contains("关注\n") && !texts(list.getChildAt(0)).contains("已关注"));
        assertTrue(backend.store().filter("follows", f -> f.get("personId").getAsString().equals("1001")
                && f.get("subscriptionId").getAsString().equals("3103")).isEmpty());
        list.getChildAt(1).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), home.getComponent().getClassName());
        // Row 1 opens the home page with userID set to that account's subscription id.
        assertEquals("3101", home.getStringExtra("userID"));
    }

    @Test
    public void fansOfAnotherUser() {
        signIn("13800000002");
        FocusActivity a = open(2, "1001");
        assertEquals("TA的粉丝", ((android.widget.TextView) a.findViewById(com.wrq.library.R.id.base_title)).getText().toString());
        String shown = texts(a.findViewById(R.id.rv_focus));
        assertTrue(shown, shown.contains("济源日报") && shown.contains("愚公后人"));
        // No row in another user's fan list carries the followed label.
        assertFalse(shown.contains("已关注"));
    }
}
