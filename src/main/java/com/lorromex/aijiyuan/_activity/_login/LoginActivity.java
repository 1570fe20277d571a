/*
 * Drives the phone sign-in screen through LoginPresenter, which answers through the AccountView
 * callbacks. A radio pair switches the form between password login and verify-code sign-up. Input
 * is checked on the click before the presenter is called, and a confirmed sign-up is followed by a
 * password login that uses the mobile and password saved at that click. Third-party sign-in asks
 * Umeng for the platform's uid and passes it to bindWithThirdParty. Every successful path ends in
 * onLoginSuccess, which stores the session in BaseApplication, posts "getUserInfo" and closes the
 * screen.
 */
package com.lorromex.aijiyuan._activity._login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login._bind.BindTelActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.VerifyCodeTimer;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Sign-in screen: password login, sign-up with an SMS verify code (signed in with the new password
 * right after), and WeChat/QQ/Weibo login through Umeng, which goes on to BindTelActivity while the
 * platform account is bound to no phone. Opening it signs the current user out.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements AccountView, View.OnClickListener {

    private RadioButton rbPwdLogin;
    private RadioButton rbCodeLogin;
    private EditText etMobile;
    private EditText etPwd;
    private View viewCode;
    private EditText etAuthCode;
    private TextView tvGetCode;
    private Button btLogin;
    private TextView tvForgetPwd;
    /**
     * Saved on each click so that onRegisterSuccess can log in with the same credentials once the
     * server confirms the new account.
     */
    private String mobile;
    /**
     * Written only by the login button, so a get-code click leaves it unchanged.
     */
    private String password;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android needs a new
     * task to start an activity from an application or service context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public static void launch(Context context) {
        start(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void createPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("登录");
        // The stored session is emptied as soon as the screen opens, so the previous user's token
        // and person id are gone even if the user backs out without signing in.
        BaseApplication.setToken("");
        BaseApplication.setPersonId("");
        rbPwdLogin = findViewById(R.id.rb_pwd_login);
        rbCodeLogin = findViewById(R.id.rb_code_login);
        etMobile = findViewById(R.id.et_mobile);
        etPwd = findViewById(R.id.et_pwd);
        viewCode = findViewById(R.id.view_code);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        btLogin = findViewById(R.id.bt_login);
        tvForgetPwd = findViewById(R.id.tv_forget_pwd);
    }

    @Override
    public void initListener() {
        // showMode reads only rbCodeLogin, so a change on either button produces the same layout.
        rbPwdLogin.setOnCheckedChangeListener((v, checked) -> showMode());
        rbCodeLogin.setOnCheckedChangeListener((v, checked) -> showMode());
        tvGetCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_weibo).setOnClickListener(this);
        // Called once here so the first layout matches the button checked at start, before any
        // change event fires.
        showMode();
    }

    /**
     * Password login shows phone and password; verify-code sign-up adds the code and asks for a new
     * password.
     */
    private void showMode() {
        boolean byCode = rbCodeLogin.isChecked();
        viewCode.setVisibility(byCode ? View.VISIBLE : View.GONE);
        tvForgetPwd.setVisibility(byCode ? View.GONE : View.VISIBLE);
        etPwd.setHint(byCode ? "请设置密码" : "请输入密码");
        btLogin.setText(byCode ? "注册并登录" : "登录");
    }

    @Override
    public void onClick(View v) {
        // Read on every click, the platform buttons included, so mobile always holds the field's
        // current trimmed text.
        mobile = etMobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Only the length is checked. An 11-character entry passes, while a 10-character
                // one shows the toast and sends nothing.
                if (mobile.length() != 11) {
                    showToast("手机号不合法");
                    break;
                }
                // The countdown starts on the clicked TextView right after the request, not in
                // onSendCodeSuccess, which is empty. It therefore runs whether or not the send
                // succeeds.
                presenter.sendVerifyCode(mobile, 1);
                new VerifyCodeTimer(60, 1, (TextView) v).start(R.string.get_code_title);
                break;
            case R.id.bt_login:
                password = etPwd.getText().toString().trim();
                if (rbCodeLogin.isChecked()) {
                    String code = etAuthCode.getText().toString().trim();
                    // Sign-up needs phone, code and the new password to be non-empty. This branch
                    // does not check the phone's length, unlike the get-code button.
                    if (mobile.length() == 0 || code.length() == 0 || password.length() == 0) {
                        showToast("请完善注册信息！");
                        break;
                    }
                    showLoading();
                    // On success, onRegisterSuccess immediately logs in with the same mobile and
                    // password.
                    presenter.registerByPhone(mobile, code, password, null, null, null);
                } else {
                    if (mobile.length() == 0 || password.length() == 0) {
                        showToast("请输入手机号和密码！");
                        break;
                    }
                    showLoading();
                    presenter.loginByPhone(mobile, password);
                }
                break;
            case R.id.tv_forget_pwd:
                ResetPwdActivity.start(this);
                break;
            case R.id.tv_login_wechat:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_login_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_login_weibo:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess(AccountInfo account) {
        // The token and person id are stored before "getUserInfo" is posted, so any handler of
        // that event finds the new session in BaseApplication.
        BaseApplication.setToken(account.getToken());
        BaseApplication.setPersonId(account.getPersonId());
        showToast("登录成功");
        EventBus.getDefault().post("getUserInfo");
        BaseApplication.getInstance().finishActivity(this);
    }

    @Override
    public void onRegisterSuccess(AttentionResult result) {
        // The loading view is shown again because sign-up is followed by a second request: a
        // password login with the credentials saved at the click.
        showLoading();
        presenter.loginByPhone(mobile, password);
    }

    /**
     * Left empty because this screen never sends a reset request; ResetPwdActivity handles that.
     */
    @Override
    public void onResetPasswordSuccess() {

    }

    /**
     * Left empty because the user types the received code into etAuthCode by hand.
     */
    @Override
    public void onSendCodeSuccess(String code) {

    }

    /**
     * The platform account signed in its user; without a session it is bound to no phone yet.
     */
    @Override
    public void onBindSuccess(AccountInfo account, String platform, String value) {
        // A null account or an empty token sends the user to BindTelActivity with the profile
        // field and uid, for example ("qq", uid), to attach a phone. Otherwise the password-login
        // success path runs.
        if (account == null || TextUtils.isEmpty(account.getToken())) {
            BindTelActivity.start(this, platform, value);
        } else {
            onLoginSuccess(account);
        }
    }

    /**
     * The platform's user id goes to the server under the profile field of that platform.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Umeng returns the platform profile as a string map, and only "uid" is read. A
            // missing or empty uid ends the flow with a toast before any request is made.
            String uid = data.get("uid");
            if (TextUtils.isEmpty(uid)) {
                showToast("授权失败");
                return;
            }
            // Maps the platform to the server's profile field: QQ gives "qq", SINA gives "weibo",
            // and any other platform gives "wechart". In this class the only other platform is
            // WEIXIN.
            String field = platform == SHARE_MEDIA.QQ ? "qq" : platform == SHARE_MEDIA.SINA ? "weibo" : "wechart";
            showLoading();
            presenter.bindWithThirdParty(field, uid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("已取消");
        }
    };
}
