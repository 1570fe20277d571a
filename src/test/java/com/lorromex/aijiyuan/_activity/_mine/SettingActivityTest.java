/*
 * Exercises the settings screen by tapping each entry in turn and checking the next started
 * activity, toast or dialog. The account actions are verified against the backend store and the
 * saved token. next() consumes one started intent per call, so taps and checks must alternate in
 * order.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;

import android.app.AlertDialog;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._blacklist.BlackListActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.lorromex.aijiyuan._activity._setting.SettingActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    private static String next(SettingActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreensAndLogOutGoesToLogin() {
        signIn("13800000001");
        SettingActivity a = start(SettingActivity.class, new Intent());
        click(a, R.id.tv_clear_cache);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_change_pwd);
        assertEquals(ResetPwdActivity.class.getName(), next(a));
        click(a, R.id.tv_black_list);
        assertEquals(BlackListActivity.class.getName(), next(a));
        // Agreement and privacy both open a web screen; the first is identified by its URL extra,
        // the second only by its title extra.
        click(a, R.id.tv_agreement);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/service", web.getStringExtra("url"));
        click(a, R.id.tv_privacy);
        assertEquals("隐私政策", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        click(a, R.id.tv_log_out);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Log out both starts the login screen and finishes the settings screen.
        assertTrue(a.isFinishing());
        // The empty token is checked only after the login screen has been started with the logout
        // intent.
        start(LoginActivity.class, login);
        assertEquals("", BaseApplication.getToken());
    }

    @Test
    public void guestSeesNoLogOutAndResetAsksToLogIn() {
        // With no signIn the screen runs as a guest, so log out is hidden and change-password
        // leads to login instead.
        SettingActivity a = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, a.findViewById(R.id.tv_log_out).getVisibility());
        click(a, R.id.tv_change_pwd);
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void cancelAccountAfterConfirming() {
        signIn("13800000002");
        SettingActivity a = start(SettingActivity.class, new Intent());
        click(a, R.id.tv_delete);
        // Only after the positive button and idle() must the 1002 user be gone, the token empty
        // and the screen finishing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(backend.store().find("users", "personId", "1002"));
        assertEquals("", BaseApplication.getToken());
        assertTrue(a.isFinishing());
    }
}
