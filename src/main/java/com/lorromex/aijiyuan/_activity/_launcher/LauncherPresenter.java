/*
 * Issues the splash screen's two requests through AjyApplication.api() with the shared RxUtils
 * schedulers. fetchLauncherInfo passes the launcher data to the view. It then writes the theme
 * into preferences under fixed keys, or resets those keys when no theme is present, so a theme
 * from an earlier launch is not kept. On failure the view falls back to the cached image.
 * fetchRedirect resolves a shared link into a BannerItem for the view to open, and it only shows a
 * toast on failure.
 */
package com.lorromex.aijiyuan._activity._launcher;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.util.PreferenceUtils;

import java.util.LinkedHashMap;

public class LauncherPresenter extends BasePresenter<LauncherView> {
    /**
     * 获取启动页信息
     */
    public void fetchLauncherInfo() {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        AjyApplication.api().getLauncherInfo(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LauncherInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Preferences are not touched on failure, so any theme stored on an
                        // earlier run stays in place.
                        LauncherPresenter.this.view.showCachedImage(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<LauncherInfo> t) {
                        LauncherInfo launcherInfo = t.getData();
                        // The view is updated before the theme is written, so the splash image
                        // does not wait on the preference writes.
                        LauncherPresenter.this.view.showLauncherInfo(launcherInfo);
                        LauncherInfo.TopicStyle style = launcherInfo.getTopic();
                        if (style != null) {
                            // 已接入主题信息
                            PreferenceUtils.put("bottom1", style.getBottom1());
                            PreferenceUtils.put("bottom2", style.getBottom2());
                            PreferenceUtils.put("bottom3", style.getBottom3());
                            PreferenceUtils.put("bottom4", style.getBottom4());
                            PreferenceUtils.put("bottom5", style.getBottom5());
                            PreferenceUtils.put("bottom1_check", style.getBottom1_check());
                            PreferenceUtils.put("bottom2_check", style.getBottom2_check());
                            PreferenceUtils.put("bottom3_check", style.getBottom3_check());
                            PreferenceUtils.put("bottom4_check", style.getBottom4_check());
                            PreferenceUtils.put("bottom5_check", style.getBottom5_check());
                            PreferenceUtils.put("topNav", style.getTopNav());
                            PreferenceUtils.put("topLeft", style.getTopLeft());
                            // Stored as a boolean taken from getIsBlack, the same type the reset
                            // branch writes with Boolean.FALSE.
                            PreferenceUtils.put("GRAY_MODULE", style.getIsBlack());
                        } else {
                            // 未接入主题信息
                            PreferenceUtils.put("bottom1", "");
                            PreferenceUtils.put("bottom2", "");
                            PreferenceUtils.put("bottom3", "");
                            PreferenceUtils.put("bottom4", "");
                            PreferenceUtils.put("bottom5", "");
                            PreferenceUtils.put("bottom1_check", "");
                            PreferenceUtils.put("bottom2_check", "");
                            PreferenceUtils.put("bottom3_check", "");
                            PreferenceUtils.put("bottom4_check", "");
                            PreferenceUtils.put("bottom5_check", "");
                            PreferenceUtils.put("topNav", "");
                            PreferenceUtils.put("topLeft", "");
                            PreferenceUtils.put("GRAY_MODULE", Boolean.FALSE);
                        }
                    }
                });
    }

    /**
     * 获取里链接
     *
     * @param shareUrl 里链接
     */
    public void fetchRedirect(String shareUrl) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        // The type is sent as the string "2" together with the URL taken from the launching
        // intent.
        parameters.put("type", "2");
        parameters.put("url", shareUrl);
        AjyApplication.api().getLinkInfo(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<BannerItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Only a toast is shown; the countdown keeps running, so the splash still
                        // navigates normally.
                        LauncherPresenter.this.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<BannerItem> response) {
                        // The BannerItem is passed on unchanged; the activity opens its URL with
                        // an empty title.
                        LauncherPresenter.this.view.openWebPage(response.getData());
                    }
                });
    }
}
