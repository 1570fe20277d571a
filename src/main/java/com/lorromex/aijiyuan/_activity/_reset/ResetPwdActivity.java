/*
 * Password-reset screen driven by SMS code. Setup drops the saved login token. The get-code button
 * checks the mobile, asks the presenter for a code and starts a countdown on itself. The commit
 * button checks that every field is filled, then calls resetPasswordByCode. Results come back
 * through the AccountView callbacks that the presenter invokes.
 */
package com.lorromex.aijiyuan._activity._reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.AccountInfo;
import com.lorromex.aijiyuan._activity._login.AccountView;
import com.lorromex.aijiyuan._activity._login.LoginPresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.VerifyCodeTimer;
import com.wrq.library.util.PreferenceUtils;

/**
 * Password recovery screen. It reuses LoginPresenter, so most AccountView callbacks stay empty and
 * only onResetPasswordSuccess acts.
 */
public class ResetPwdActivity extends BaseActivity<LoginPresenter> implements AccountView {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Starts the screen with a plain intent carrying no extras, so every field opens empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //清除登录的token
        PreferenceUtils.remove(this, "LOGIN_TOKEN");
        setTitleText("找回密码");
    }

    /**
     * Left empty: the countdown already starts on tap, and the code string the presenter returns
     * is not used.
     */
    @Override
    public void onSendCodeSuccess(String code) {

    }

    @OnClick({R.id.tv_get_code, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码按钮
            case R.id.tv_get_code:
                String mobile = etMobile.getText().toString().trim();
                // Only length is checked, so any 11 characters pass, including letters or inner
                // spaces; the early return keeps both the request and the countdown from starting.
                if (mobile.length() != 11) {
                    showToast("手机号不合法");
                    return;
                }
                // The countdown below starts right after the request is issued, without waiting
                // for onSendCodeSuccess.
                presenter.sendVerifyCode(mobile, 2);
                // v is the tv_get_code view in this branch, so the countdown runs on the same
                // label held in tvGetCode.
                VerifyCodeTimer timer = new VerifyCodeTimer(60L, 1L, (TextView) v);
                timer.start(R.drawable.white_round_10_with_stroke);
                // Cleared once the timer has kept the label to show again when it ends.
                tvGetCode.setText("");
                break;
            //提交按钮
            case R.id.commit:
                String mobile1 = etMobile.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String code = etAuthCode.getText().toString().trim();
                // Submit checks only that each trimmed field is non-empty; the 11-character mobile
                // rule from the code button is not applied here.
                if (mobile1.length() == 0 || code.length() == 0 || pwd.length() == 0) {
                    showToast("请完善注册信息！");
                    return;
                }
                // The loading state is shown before the request. On success, onResetPasswordSuccess leaves
                // the screen through onBackPressed.
                showLoading();
                //根据验证码重置
                presenter.resetPasswordByCode(mobile1, code, pwd);
                break;
        }
    }

    @Override
    public void createPresenter() {
        // The login presenter serves this screen, so its reset result arrives through the
        // AccountView methods below.
        presenter = new LoginPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * The login, bind and register callbacks exist only to satisfy AccountView and do nothing
     * here.
     */
    @Override
    public void onLoginSuccess(AccountInfo account) {

    }

    @Override
    public void onBindSuccess(AccountInfo account, String mobile, String cardNumber) {

    }

    @Override
    public void onRegisterSuccess(AttentionResult integralResult) {

    }

    @Override
    public void onResetPasswordSuccess() {
        showToast("重置成功!");
        onBackPressed();
    }
}
