/*
 * Drives the mine tab inside the main screen. mineTab starts MainActivity, jumps the pager to
 * index 4 and returns the MineFragment2 view. It also stores the activity in main, which clickTo
 * reads, so mineTab must run first. A guest sees placeholder name and text, and settings leads to
 * login. A signed-in user sees profile data and a cached nickname, and every entry opens its
 * screen. The font entry opens a dialog, and the shop entry opens a web page for link 2.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._about.AboutActivity;
import com.lorromex.aijiyuan._activity._auth.AuthActivity;
import com.lorromex.aijiyuan._activity._collect.CollectActivity;
import com.lorromex.aijiyuan._activity._feedback.FeedBackActivity;
import com.lorromex.aijiyuan._activity._focus.FocusActivity;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._message.MessageActivity;
import com.lorromex.aijiyuan._activity._mine._join.MyJoinActivity;
import com.lorromex.aijiyuan._activity._personal.PersonalActivity;
import com.lorromex.aijiyuan._activity._setting.SettingActivity;
import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._mine.MineFragment2;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragment2Test extends AppTest {

    /**
     * Set by mineTab and read by clickTo; it is null until mineTab has run.
     */
    private MainActivity main;

    private View mineTab() {
        main = start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment2) {
                return f.getView();
            }
        }
        // Fails the test when no MineFragment2 is attached after the switch.
        throw new AssertionError("no mine tab");
    }

    private String clickTo(View tab, int id) {
        tab.findViewById(id).performClick();
        idle();
        // Returns the class name of the activity the click started; if nothing was started,
        // getNextStartedActivity is null and the call fails the test.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestViewAndTheLoginGate() {
        View tab = mineTab();
        assertEquals("未登录", ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        assertEquals("登录内容更丰富", ((TextView) tab.findViewById(R.id.tvDes)).getText().toString());
        // Settings is gated, so a guest is sent to login instead.
        assertEquals(LoginActivity.class.getName(), clickTo(tab, R.id.tvSetting));
    }

    @Test
    public void signedInShowsTheUserAndOpensEveryEntry() {
        signIn("13800000001");
        View tab = mineTab();
        assertEquals("济源小编", ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        assertEquals("记录济源的每一天", ((TextView) tab.findViewById(R.id.tvDes)).getText().toString());
        assertEquals("120", ((TextView) tab.findViewById(R.id.tvIntegral)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ivRed).getVisibility());
        // Loading the profile also caches the nickname in preferences.
        assertEquals("济源小编", PreferenceUtils.get("nickName", ""));
        // Each pair is a view id and the activity it must start; clickTo consumes one started
        // intent per entry, so each click must start exactly one activity for the checks to stay
        // aligned.
        Object[][] entries = {{R.id.ivAvatar, UserHomepageActivity.class}, {R.id.tvSubscribe, FocusActivity.class},
                {R.id.tvCollect, CollectActivity.class}, {R.id.tvJoin, MyJoinActivity.class},
                {R.id.tvMessage, MessageActivity.class}, {R.id.tvIntegral, TaskActivity.class},
                {R.id.tvPersonal, PersonalActivity.class}, {R.id.rlInfluence, AuthActivity.class},
                {R.id.tvShare, InviteActivity.class}, {R.id.tvSetting, SettingActivity.class},
                {R.id.tvContact, AboutActivity.class}, {R.id.tvFeedback, FeedBackActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), clickTo(tab, (Integer) e[0]));
        }
        tab.findViewById(R.id.tvFont).performClick();
        idle();
        // The font entry opens a dialog rather than starting an activity.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tab.findViewById(R.id.tvShop).performClick();
        idle();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens the web screen with a link-page URL carrying linkId=2.
        assertTrue(shop.getStringExtra("url").contains("api/page/link?linkId=2"));
    }
}
