/*
 * Settings screen that sends each row tap to a destination and handles account cancellation. Taps
 * reach onViewClicked through the generated binding. The cancel-account row opens a confirm dialog
 * whose positive button calls SettingPresenter.logout, and the answer comes back through
 * onLogoutResult or showError. The token kept in BaseApplication decides whether the log-out row
 * is shown and whether the password screen may open.
 */
package com.lorromex.aijiyuan._activity._setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._blacklist.BlackListActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._reset.ResetPwdActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.net.ApiConfig;
import com.wrq.library.net.bean.AttentionResult;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    /**
     * No extras are put on the Intent; the screen reads what it needs from BaseApplication.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        setTitleText("设置");
    }

    @Override
    public void createPresenter() {
        presenter = new SettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    /**
     * Only code 200 empties the stored token and person id and closes the screen; any other code
     * leaves both as they were and shows nothing.
     */
    @Override
    public void onLogoutResult(AttentionResult result) {
        if (result.getCode() == 200) {
            BaseApplication.setToken("");
            BaseApplication.setPersonId("");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the row follows the token each time the screen becomes
        // visible again; an empty token hides it.
        tvLogOut.setVisibility(BaseApplication.getToken().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_log_out, R.id.tv_clear_cache, R.id.tv_change_pwd, R.id.tv_agreement, R.id.tv_black_list,
            R.id.tv_delete, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens login, closes this screen, then posts the plain string getUserInfo on the
            // default EventBus for any subscriber matching that event.
            case R.id.tv_log_out:
                LoginActivity.start(this);
                finish();
                EventBus.getDefault().post("getUserInfo");
                break;
            case R.id.tv_clear_cache:
                showToast("缓存已清理");
                break;
            case R.id.tv_change_pwd:
                // With no token the user is sent to log in, and the return skips the password
                // screen.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                ResetPwdActivity.start(this);
                break;
            case R.id.tv_agreement:
                WebActivity.openUrlWithTitle(this, ApiConfig.BASE_URL + "/api/page/service", "用户协议");
                break;
            case R.id.tv_black_list:
                BlackListActivity.start(this);
                break;
            case R.id.tv_delete:
                showLogoutDialog();
                break;
            case R.id.tv_privacy:
                WebActivity.launch(this, ApiConfig.BASE_URL + "/api/page/yinsi", "隐私政策", false);
                break;
        }
    }

    /**
     * The negative button has no listener, so it only dismisses; the positive one sends the
     * request, whose result later arrives in onLogoutResult or showError.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确定要注销账户吗")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.logout();
                    }
                })
                .create().show();
    }
}
