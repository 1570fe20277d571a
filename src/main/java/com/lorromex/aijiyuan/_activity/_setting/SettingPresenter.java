/*
 * Sends the account-cancellation request and hands the outcome to the bound SettingView. logout
 * passes an empty parameter map to cancelAccount on the app's API and applies
 * RxUtils.applySchedulers. It subscribes with a BaseObserver that forwards failures to showError
 * and successful responses to onLogoutResult.
 */
package com.lorromex.aijiyuan._activity._setting;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * 注销
     */
    public void logout() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().cancelAccount(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        view.onLogoutResult(attentionResult);
                    }
                });
    }
}
