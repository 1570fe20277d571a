/*
 * Tests of the login screen: password login, code-based registration, QQ and WeChat login, and the
 * forgotten-password link. `type` and `click` are static so that the bind tests can reuse them.
 * `click` idles the main looper after each tap, so requests and toasts finish before the asserts
 * run. Third-party logins read their uid from system properties, which each test clears
 * afterwards.
 */
package com.lorromex.aijiyuan._activity._login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login._bind.BindTelActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Sets the text directly, without idling; the next `click` runs any work this queued.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void passwordLoginStoresTheSessionUsedByLaterRequests() {
        // Signs in a different account first. Opening the login screen then leaves the token
        // empty, so the login below starts with no session.
        signIn("13800000002");
        LoginActivity a = start(LoginActivity.class, new Intent());
        assertEquals("", BaseApplication.getToken());
        type(a, R.id.et_mobile, "13800000001");
        type(a, R.id.et_pwd, "123456");
        click(a, R.id.bt_login);
        assertEquals("1001", BaseApplication.getPersonId());
        assertTrue(a.isFinishing());
        // A later API call with the new session returns the nickname of user 1001.
        assertEquals("济源小编", AjyApplication.api().getUserInfo(new HashMap<>()).blockingFirst().getData().getNickName());
    }

    @Test
    public void passwordLoginErrors() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.bt_login);
        assertEquals("请输入手机号和密码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_mobile, "13800000001");
        // A wrong password shows the error toast and stores no token.
        type(a, R.id.et_pwd, "000000");
        click(a, R.id.bt_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", BaseApplication.getToken());
    }

    @Test
    public void verifyCodeRegisterSignsIn() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.rb_code_login);
        // A seven-digit number is rejected before any code is sent.
        type(a, R.id.et_mobile, "1390000");
        click(a, R.id.tv_get_code);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_mobile, "13900000009");
        // Submitting without a code or password shows the incomplete-registration toast.
        click(a, R.id.bt_login);
        assertEquals("请完善注册信息！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_get_code);
        type(a, R.id.et_auth_code, backend.lastVerifyCode("13900000009"));
        type(a, R.id.et_pwd, "abc123");
        click(a, R.id.bt_login);
        String id = backend.store().find("users", "telphone", "13900000009").get("personId").getAsString();
        assertEquals(id, BaseApplication.getPersonId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thirdPartyLoginBindsOrSignsIn() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        // "qq-new" matches no user, so the login opens the bind screen with the platform and uid
        // as extras.
        System.setProperty("umeng.qq.uid", "qq-new");
        click(a, R.id.tv_login_qq);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(BindTelActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("platform"));
        assertEquals("qq-new", bind.getStringExtra("value"));
        // This WeChat openid belongs to user 1002, who is signed in at once.
        System.setProperty("umeng.wxsession.uid", "wx-openid-1002");
        click(a, R.id.tv_login_wechat);
        assertEquals("1002", BaseApplication.getPersonId());
        // Cleared so the uids cannot reach later tests.
        System.clearProperty("umeng.qq.uid");
        System.clearProperty("umeng.wxsession.uid");
    }

    @Test
    public void forgotPasswordOpensReset() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.tv_forget_pwd);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
