/*
 * A screen that links a third-party identity, passed in as a platform key and a value, to an
 * account. It does this either by registering a new phone account or by logging into an existing
 * one, and two radio buttons switch between the two input panels. Registering calls
 * registerByPhone with the pair; onRegisterSuccess then calls bindWithThirdParty, and
 * onBindSuccess stores the token and person id, opens MainActivity and closes this screen. Logging
 * in calls loginWithThirdParty, whose onLoginSuccess stores the same values and finishes both this
 * screen and LoginActivity.
 */
package com.lorromex.aijiyuan._activity._login._bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.AccountInfo;
import com.lorromex.aijiyuan._activity._login.AccountView;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._login.LoginPresenter;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.util.VerifyCodeTimer;
import com.wrq.library.net.bean.AttentionResult;

public class BindTelActivity extends BaseActivity<LoginPresenter> implements AccountView {
    @BindView(R.id.rb_tel)
    RadioButton rbTel;
    @BindView(R.id.rb_account)
    RadioButton rbAccount;
    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_set_pwd)
    EditText etSetPwd;
    @BindView(R.id.bt_bind_tel)
    AppCompatButton btBindTel;
    @BindView(R.id.et_bind_account)
    EditText etBindAccount;
    @BindView(R.id.et_bind_pwd)
    EditText etBindPwd;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.bt_login)
    AppCompatButton btLogin;
    @BindView(R.id.view_tel)
    View viewTel;
    @BindView(R.id.view_account)
    View viewAccount;
    /**
     * These are read from the intent in initData and forwarded unchanged to each presenter call
     * that links the account.
     */
    private String platform;
    private String value;

    /**
     * The extra keys "platform" and "value" must match the ones read back in initData.
     */
    public static void start(Context context, String platform, String value) {
        Intent starter = new Intent(context, BindTelActivity.class);
        starter.putExtra("platform", platform);
        starter.putExtra("value", value);
        context.startActivity(starter);
    }

    @Override
    public void onLoginSuccess(AccountInfo account) {
        BaseApplication.setToken(account.getToken());
        BaseApplication.setPersonId(account.getPersonId());

        // MainActivity is launched only when the application's activity stack is empty at this
        // moment. Otherwise no new main screen opens, and the two finish calls leave whatever else
        // remains on the stack.
        if (BaseApplication.getInstance().activityStack.empty()) {
            MainActivity.launch(this);
        }
        BaseApplication.getInstance().finishActivity(this);
        BaseApplication.getInstance().finishActivity(LoginActivity.class.getSimpleName());
    }

    @Override
    public void onBindSuccess(AccountInfo account, String platform, String value) {
        BaseApplication.setToken(account.getToken());
        BaseApplication.setPersonId(account.getPersonId());
        // Unlike onLoginSuccess, this launches MainActivity unconditionally and does not finish
        // LoginActivity.
        MainActivity.launch(this);
        BaseApplication.getInstance().finishActivity(this);
    }

    @Override
    public void onSendCodeSuccess(String code) {

    }

    @Override
    public void onRegisterSuccess(AttentionResult result) {
        // Registration alone does not link the platform; this second request does. The register
        // observer calls hideLoading right after this returns, so the bind request runs with the
        // loading state already hidden.
        presenter.bindWithThirdParty(platform, value);
    }

    @Override
    public void onResetPasswordSuccess() {

    }

    @OnCheckedChanged({R.id.rb_tel, R.id.rb_account})
    public void onCheckChanged(CompoundButton v, boolean checked) {
        // Switching buttons also fires an event for the button being turned off. Because
        // visibility is chosen from the firing button's id, handling that event would show the
        // panel of the deselected button.
        if (!checked) {
            return;
        }
        viewTel.setVisibility(v.getId() == R.id.rb_tel ? View.VISIBLE : View.GONE);
        viewAccount.setVisibility(v.getId() == R.id.rb_tel ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_get_code, R.id.bt_bind_tel, R.id.tv_find_pwd, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bind_tel:
                //注册
                String mobile = etBindMobile.getText().toString().trim();
                String setPassword = etSetPwd.getText().toString().trim();
                String code = etAuthCode.getText().toString().trim();
                // Only the phone and password are checked, which meets encodePassword's non-empty
                // precondition. The verification code is passed exactly as entered.
                if (mobile.length() == 0 || setPassword.length() == 0) {
                    showToast("请完善信息！");
                    break;
                }
                showLoading();
                presenter.registerByPhone(mobile, code, setPassword, platform, value, null);
                break;
            case R.id.bt_login:
                //绑定登录
                String accountNo = etBindAccount.getText().toString().trim();
                String oldPwd = etBindPwd.getText().toString().trim();
                // This branch returns where the others break; nothing follows the switch, so both
                // exits behave the same.
                if (accountNo.length() == 0 || oldPwd.length() == 0) {
                    showToast("请完善信息！");
                    return;
                }
                showLoading();
                presenter.loginWithThirdParty(platform, value, accountNo, oldPwd);
                break;
            case R.id.tv_find_pwd:
                //忘记密码
                ResetPwdActivity.start(this);
                break;
            case R.id.tv_get_code:
                mobile = etBindMobile.getText().toString().trim();
                // Any text of exactly 11 characters passes this check.
                if (mobile.length() != 11) {
                    showToast("手机号不合法");
                    break;
                }
                // Clears the label, requests a code of type 1 and starts a VerifyCodeTimer on the
                // clicked view, which in this case is tvGetCode. The timer starts without waiting
                // for the request to succeed.
                tvGetCode.setText("");
                presenter.sendVerifyCode(mobile, 1);
                //倒计时
                new VerifyCodeTimer(60, 1, (TextView) view).start(R.string.get_code_title);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        setTitleText("绑定账号");
        // Both stay null when the screen is opened without start's extras. In that case
        // registerByPhone skips the pair.
        platform = getIntent().getStringExtra("platform");
        value = getIntent().getStringExtra("value");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_tel;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void createPresenter() {
        presenter = new LoginPresenter();
    }
}
