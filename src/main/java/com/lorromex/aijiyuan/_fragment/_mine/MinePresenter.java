/*
 * Runs the two network calls behind MineFragment2's profile screen and passes each result back
 * through MineView. Both calls use RxUtils.applySchedulers, show the server message as a toast on
 * failure, and on success pass the response's data to the view. The presenter keeps no state of
 * its own.
 */
package com.lorromex.aijiyuan._fragment._mine;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class MinePresenter extends BasePresenter<MineView> {

    public void loadUserInfo() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getUserInfo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> userInfoBaseEntity) {
                        // The data is passed on unchanged; setUserInfo reads its fields directly.
                        view.setUserInfo(userInfoBaseEntity.getData());
                    }
                });
    }

    public void loadBanner() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // This is the only request parameter, and it is sent as the string "0", not as a number.
        map.put("type", "0");
        AjyApplication.api().getBanner(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<BannerItem>>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<BannerItem> bannerItemBaseEntity) {
                        // The banner result drives navigation, because openLink opens its URL in
                        // WebActivity.
                        view.openLink(bannerItemBaseEntity.getData());
                    }
                });
    }
}
