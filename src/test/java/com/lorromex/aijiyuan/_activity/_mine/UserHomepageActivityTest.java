/*
 * Tests another user's homepage against the fake backend. Opening the page with a userID extra
 * loads the profile, tabs and follow state, and the header and menu act on the follows and
 * blacklist collections in the store. Unless noted, tests sign in as 13800000001 and view user
 * 3101. A page opened on the viewer's own id hides follow and menu and lets the cover be changed.
 * One test swaps a backend route and restores it in finally, and the last drives the app bar's
 * CustomBehavior directly.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.lorromex.aijiyuan._activity._subscribe._user.CustomBehavior;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Router;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserHomepageActivityTest extends AppTest {

    /**
     * The id travels as the string extra userID, matching the string personId values in the store.
     */
    private static UserHomepageActivity open(String id) {
        return start(UserHomepageActivity.class, new Intent().putExtra("userID", id));
    }

    private static String text(UserHomepageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True when the store holds any blacklist entry from 1001 to 3101, so the check does not
     * depend on how many rows a block writes.
     */
    private static boolean blocked() {
        return !backend.store().filter("blacklist", b -> b.get("personId").getAsString().equals("1001")
                && b.get("blackId").getAsString().equals("3101")).isEmpty();
    }

    @Test
    public void showsTheUserWithTabsAndFollowToggles() {
        signIn("13800000001");
        UserHomepageActivity a = open("3101");
        assertEquals("济源发布", text(a, R.id.tv_name));
        assertEquals("政务号", text(a, R.id.tv_type));
        // The counts line is one formatted string with three spaces between fields.
        assertEquals("发布：128   粉丝：1   获赞：2046", text(a, R.id.tv_num));
        assertEquals("认证：政务", text(a, R.id.tv_field));
        assertEquals("已关注", text(a, R.id.ctv_focus));
        // Every label ends in a newline in the collected text, so this pins all five category
        // labels and their order.
        assertEquals("新闻\n问政\n视频\n源圈儿\n图集\n", texts(a.findViewById(R.id.rv_category)));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The fixture starts already followed, so one tap unfollows: the label resets and no
        // follows row for 3101 remains.
        click(a, R.id.ctv_focus);
        assertEquals("关注", text(a, R.id.ctv_focus));
        assertTrue(backend.store().where("follows", "subscriptionId", "3101").isEmpty());
    }

    @Test
    public void blockAfterConfirmingThenUnblock() {
        signIn("13800000001");
        UserHomepageActivity a = open("3101");
        // For a user not yet blocked the menu's tv_favorite entry offers blocking, and blocking
        // needs a second, confirm dialog; each step is followed by idle().
        click(a, R.id.iv_menu);
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.tv_favorite);
        assertEquals("拉黑", ((TextView) menu).getText().toString());
        menu.performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(blocked());
        // Once the user is blocked, the same entry unblocks at once with no confirmation.
        click(a, R.id.iv_menu);
        menu.performClick();
        idle();
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!blocked());
    }

    @Test
    public void ownPageChangesTheCoverAndGuestsAreAskedToLogIn() throws Exception {
        signIn("13800000001");
        UserHomepageActivity own = open("1001");
        assertEquals(View.GONE, own.findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ctv_focus).getVisibility());
        // Tapping the background on one's own page opens the picker, and after idle() the stored
        // cover lies under the backend base URL.
        Picks.pick(own, R.id.iv_background, 1);
        idle();
        assertTrue(backend.store().find("users", "personId", "1001").get("cover").getAsString().startsWith(backend.baseUrl()));

        // Signing in and then clearing the token leaves a guest, whose follow tap opens the login
        // screen.
        signIn("13800000002");
        com.wrq.library.base.BaseApplication.setToken("");
        UserHomepageActivity guest = open("3101");
        click(guest, R.id.ctv_focus);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followingAfterTheProfileFailedToLoadShowsNoError() {
        signIn("13800000001");
        // The original handler is kept so the finally block can put it back even if an assertion
        // fails, which leaves later tests the normal route.
        Router.Handler info = backend.router().handler("getOtherUserInfo");
        backend.router().post("getOtherUserInfo", req -> {
            throw new Router.ApiError(500, "服务器繁忙");
        });
        try {
            UserHomepageActivity a = open("3101");
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            // After the failed profile load, a follow tap must write no follows row, and the
            // latest toast is still the same error message.
            click(a, R.id.ctv_focus);
            assertTrue(backend.store().where("follows", "subscriptionId", "3101").isEmpty());
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        } finally {
            backend.router().post("getOtherUserInfo", info);
        }
    }

    /** A touch on the list stops the header's fling where it is. */
    @Test
    public void listTouchStopsTheHeaderFling() {
        UserHomepageActivity a = open("3101");
        AppBarLayout bar = a.findViewById(R.id.app_bar);
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        CustomBehavior behavior = (CustomBehavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // Four events 10 ms apart at mid-width: y goes 200, 180, 160, 160 because Math.min(i, 2)
        // caps the drop at 40 px, giving an upward drag and then a release.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < moves.length; i++) {
            behavior.onTouchEvent(parent, bar, MotionEvent.obtain(t, t + i * 10, moves[i], x, 200 - Math.min(i, 2) * 20, 0));
        }
        // A zero-distance touch pre-scroll from the pager acts as the list touch; the offset read
        // right after it must still hold after 500 ms of main-looper time.
        behavior.onNestedPreScroll(parent, bar, a.findViewById(R.id.view_pager), 0, 0, new int[2], ViewCompat.TYPE_TOUCH);
        int offset = behavior.getTopAndBottomOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(offset, behavior.getTopAndBottomOffset());
    }
}
