/*
 * Drives the password-reset screen against the test backend, using the type and click helpers from
 * the login test. Opening the screen clears the session token, even though signIn ran just before.
 * A short number is rejected, and a commit without code and password is refused. A code read back
 * from the backend then resets the stored password and closes the screen.
 */
package com.lorromex.aijiyuan._activity._login;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetPwdActivityTest extends AppTest {

    @Test
    public void resetWithVerifyCode() {
        signIn("13800000002");
        ResetPwdActivity a = start(ResetPwdActivity.class, new Intent());
        // Opening the reset screen must leave the token empty, so the reset runs without a
        // logged-in session.
        assertEquals("", BaseApplication.getToken());
        type(a, R.id.et_mobile, "138");
        click(a, R.id.tv_get_code);
        // A three-digit number fails validation before any request is sent, so the label checked
        // next still shows its idle text.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        TextView getCode = a.findViewById(R.id.tv_get_code);
        assertEquals("获取验证码", getCode.getText().toString());
        type(a, R.id.et_mobile, "13800000002");
        click(a, R.id.commit);
        assertEquals("请完善注册信息！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_get_code);
        // Idling the main looper for 61 seconds runs out the code countdown, so the label returns
        // to its idle text; this relies on the countdown lasting no more than 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        // The code is read from the backend's record of the last code sent to this number, so the
        // test never has to know its value.
        type(a, R.id.et_auth_code, backend.lastVerifyCode("13800000002"));
        type(a, R.id.et_pwd, "newpass1");
        click(a, R.id.commit);
        assertEquals("重置成功!", ShadowToast.getTextOfLatestToast());
        // Person 1002 is the seeded account behind 13800000002, so its stored password must now
        // equal the new one.
        assertEquals("newpass1", backend.store().find("users", "personId", "1002").get("password").getAsString());
        assertTrue(a.isFinishing());
    }
}
