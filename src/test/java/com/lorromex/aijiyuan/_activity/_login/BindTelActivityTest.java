/*
 * Tests of phone binding after a QQ login whose uid is unknown. `open` performs that login with
 * the uid set as a system property and starts the bind screen from the intent the login screen
 * sent. The tests then either register a new phone number or bind an existing account, and check
 * that the QQ uid is stored on the user and the session switches to that person.
 */
package com.lorromex.aijiyuan._activity._login;

import android.content.Intent;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login._bind.BindTelActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BindTelActivityTest extends AppTest {

    private BindTelActivity open() {
        // The QQ login reads its uid from this property, and it is cleared right after, so no
        // later test sees it.
        System.setProperty("umeng.qq.uid", "qq-77");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_qq);
        System.clearProperty("umeng.qq.uid");
        return start(BindTelActivity.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void bindNewPhoneRegistersAndSignsIn() {
        BindTelActivity a = open();
        click(a, R.id.bt_bind_tel);
        // Submitting an empty form shows the incomplete-form toast.
        assertEquals("请完善信息！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_bind_mobile, "139");
        click(a, R.id.tv_get_code);
        // A three-digit number does not start the code countdown, so the button keeps its label.
        assertEquals("获取验证码", ((android.widget.TextView) a.findViewById(R.id.tv_get_code)).getText().toString());
        type(a, R.id.et_bind_mobile, "13900000011");
        click(a, R.id.tv_get_code);
        type(a, R.id.et_auth_code, backend.lastVerifyCode("13900000011"));
        type(a, R.id.et_set_pwd, "pass1234");
        click(a, R.id.bt_bind_tel);
        // The new user is created with the phone number and carries the QQ uid, and the session
        // belongs to that user.
        assertEquals("qq-77", backend.store().find("users", "telphone", "13900000011").get("qq").getAsString());
        assertEquals(backend.store().find("users", "qq", "qq-77").get("personId").getAsString(), BaseApplication.getPersonId());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindExistingAccount() {
        BindTelActivity a = open();
        click(a, R.id.rb_account);
        // The account option shows the account form in place of the phone form.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.view_account).getVisibility());
        click(a, R.id.bt_login);
        assertEquals("请完善信息！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_bind_account, "13800000001");
        type(a, R.id.et_bind_pwd, "123456");
        click(a, R.id.bt_login);
        // Existing user 1001 gains the QQ uid and becomes the signed-in person.
        assertEquals("qq-77", backend.store().find("users", "personId", "1001").get("qq").getAsString());
        assertEquals("1001", BaseApplication.getPersonId());
        click(a, R.id.tv_find_pwd);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
