/*
 * Splash screen that shows a launcher image, counts down five seconds, and then opens the guide or
 * the main screen. SplashHandler drives the countdown: message 1 is a one-second tick and message
 * 2 is an immediate skip. The jumped flag lets only one of them navigate. Ticking begins only
 * after the permission result arrives. A redirectUrl query parameter in the launching intent is
 * resolved through the presenter into a web page that pauses the countdown, and onRestart resumes
 * ticking when the user comes back. The image URL is cached in preferences so the next launch can
 * show it before the network answers.
 */
package com.lorromex.aijiyuan._activity._launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._guide.GuideActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.tools.CityUtils;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;

import java.util.List;

public class LauncherActivity extends BaseActivity<LauncherPresenter> implements LauncherView {

    @BindView(R.id.iv_launcher)
    AppCompatImageView ivLauncher;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Time left in milliseconds, reduced by 1000 on each tick; the skip label shows it divided by
     * 1000 as whole seconds.
     */
    private int countdownMillis = 5000;
    /**
     * Guards navigation so that a tick reaching zero and a skip click cannot both call enterApp;
     * it is reset to false when a web page opens and in onRestart.
     */
    private boolean jumped = false;

    SplashHandler handler = new SplashHandler();
    private LauncherInfo launcherInfo;
    private String redirectUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Left empty so the back button does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void createPresenter() {
        setTitleBarVisible(false);
        presenter = new LauncherPresenter();
    }

    @SuppressLint("HandlerLeak")
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the periodic tick and message 2 is the skip request posted by tvSkip.
            switch (msg.what) {
                case 1:
                    // Starting from 5000, the first tick leaves 4000 and the label reads 4s; the
                    // fifth tick reaches 0 and navigates, about five seconds after ticking began.
                    countdownMillis = countdownMillis - 1000;
                    if (countdownMillis <= 0) {
                        if (jumped) {
                            return;
                        }
                        jumped = true;
                        enterApp();
                        BaseApplication.getInstance().finishActivity(LauncherActivity.this);
                        // Pending messages are cleared after finishing so that no further tick or
                        // skip runs against the closed activity.
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                    } else {
                        // tvSkip can already be null once the view bindings are cleared, so the
                        // label update is skipped then.
                        if (tvSkip != null) {
                            tvSkip.setText("跳过|" + countdownMillis / 1000 + "s");
                        }
                        // Each tick schedules the next one, so the countdown stops as soon as one
                        // is removed or not re-posted.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    if (jumped) {
                        return;
                    }
                    jumped = true;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    enterApp();
                    BaseApplication.getInstance().finishActivity(LauncherActivity.this);
                    break;
            }
        }
    }

    /**
     * The first run shows the guide, which ends in the main screen; later runs open it directly.
     */
    private void enterApp() {
        // A missing guide key counts as true, so a fresh install opens GuideActivity.
        if (PreferenceUtils.get("guide", true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            MainActivity.launch(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // 完整的url信息
            String url = String.valueOf(uri);
            Logger.log("parameters", url);
            // This local variable shadows the field; the field itself is set on the next line.
            String redirectUrl = uri.getQueryParameter("redirectUrl");
            Logger.log("parameters", redirectUrl);
            this.redirectUrl = uri.getQueryParameter("redirectUrl");
        }
        // When this activity is not the root of its task and carries no redirect, it closes at
        // once. The handler is nulled so onPermissionResult and onDestroy skip their message work,
        // and jumped is set so nothing navigates.
        if (!this.isTaskRoot() && TextUtils.isEmpty(redirectUrl)) {
            handler = null;
            jumped = true;
            finish();
            return;
        }
        // With the initial 5000 the label starts as 跳过|5s.
        tvSkip.setText("跳过|" + countdownMillis / 1000 + "s");
        // The image URL saved by an earlier showLauncherInfo is shown right away, before the new
        // launcher request returns.
        String imageUrl = PreferenceUtils.get("launcherImg", "");
        if (!imageUrl.isEmpty()) {
            ImageLoader.loadPhoto(imageUrl, ivLauncher);
        }
        // When no city has been stored, the default city name is passed to CityUtils.
        String city = PreferenceUtils.get("cityLocation", "济源");
        CityUtils.setCity(city);
    }

    @OnClick({R.id.iv_launcher, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_launcher:
                // A click on the image does nothing until launcher info has loaded and carries a
                // jump URL; getJumpUrl turns null into "", so isEmpty covers both cases.
                if (launcherInfo == null) {
                    return;
                }
                if (launcherInfo.getJumpUrl().isEmpty()) {
                    return;
                }
                // Removing both message kinds stops the splash from navigating while the web page
                // is open; onRestart starts the ticks again on return.
                if (!jumped) {
                    jumped = false;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    WebActivity.openUrl(this, launcherInfo.getJumpUrl());
                }

                break;
            case R.id.tv_skip:
                // Skip is posted as a message instead of navigating here, so it goes through the
                // same jumped check as the tick.
                handler.sendEmptyMessage(2);
                break;
        }
    }

    @Override
    public void initData() {
        // The permission outcome arrives later in onPermissionResult, which is what starts the
        // countdown.
        checkPermissions(new String[][]{permissions});
        presenter.fetchLauncherInfo();
        // The redirect lookup runs only when the launching intent carried a redirectUrl parameter.
        if (!TextUtils.isEmpty(redirectUrl)) {
            presenter.fetchRedirect(redirectUrl);
        }
    }

    //请求权限
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onPermissionResult(boolean z, List<String> permissions) {
        super.onPermissionResult(z, permissions);
        // When z is true, the first tick is scheduled one second later; otherwise the splash
        // finishes without navigating.
        if (z) {
            // handler is null when initView already finished the activity.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            finish();
        }
    }

    @Override
    public void showLauncherInfo(LauncherInfo launcherInfo) {
        this.launcherInfo = launcherInfo;
        // An empty image URL clears the cached value so later launches show no stale image;
        // otherwise the new URL is cached and loaded.
        if (launcherInfo.getImgUrl().isEmpty()) {
            PreferenceUtils.put("launcherImg", "");
        } else {
            PreferenceUtils.put("launcherImg", launcherInfo.getImgUrl());
            ImageLoader.loadPhoto(launcherInfo.getImgUrl(), ivLauncher);
        }
    }

    @Override
    public void showCachedImage(int code, String msg) {
        // On failure the code and message are ignored and the cached image, if any, is shown.
        String imageUrl = PreferenceUtils.get("launcherImg", "");
        if (!imageUrl.isEmpty()) {
            ImageLoader.loadPhoto(imageUrl, ivLauncher);
        }
    }

    @Override
    public void openWebPage(BannerItem response) {
        // Opening the page clears both message kinds, as the image click does, so the countdown
        // waits until onRestart.
        jumped = false;
        handler.removeMessages(1);
        handler.removeMessages(2);
        WebActivity.openUrlWithTitle(this, response.getUrl(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is already null when the activity finished early in initView
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        handler = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown is not reset, so it resumes from where it stopped: paused at 3000, the
        // next tick leaves 2000. Removing message 1 first prevents two tick chains from running at
        // once.
        jumped = false;
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
