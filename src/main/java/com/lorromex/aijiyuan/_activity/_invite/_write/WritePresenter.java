/*
 * Runs the invite screen's two network requests and sends their results to WriteView. Each call
 * gets an Observable from AjyApplication.api(), applies the shared schedulers from RxUtils, and
 * subscribes a BaseObserver built with the presenter's context. On both success and failure it
 * hides the loading state before calling the view, which matches the showLoading calls the
 * fragment makes before each request.
 */
package com.lorromex.aijiyuan._activity._invite._write;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;
import com.lorromex.aijiyuan._activity._invite.InviteInfo;

import java.util.LinkedHashMap;

public class WritePresenter extends BasePresenter<WriteView> {

    /**
     * 邀请码录入
     */
    public void commitInviteCode(String inviteCode) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        // The request body carries one key, inviteCode. The AttentionResult returned on success is
        // not read; only the success or failure callback matters.
        parameters.put("inviteCode", inviteCode);
        AjyApplication.api().submitInviteCode(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        WritePresenter.this.hideLoading();
                        // The code and message go straight to the view, which shows the message as
                        // a toast.
                        WritePresenter.this.view.showCommitError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult t) {
                        WritePresenter.this.hideLoading();
                        WritePresenter.this.view.onCommitSuccess();
                    }
                });
    }

    /**
     * 邀请码获取
     */
    public void fetchInviteInfo() {
        // No parameters are added, so the request is sent with an empty map.
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        AjyApplication.api().getInviteInfo(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<InviteInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        WritePresenter.this.hideLoading();
                        WritePresenter.this.view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<InviteInfo> response) {
                        WritePresenter.this.hideLoading();
                        // The InviteInfo inside the response is passed unchanged to showInvite,
                        // which chooses the layout from its flag.
                        WritePresenter.this.view.showInvite(response.getData());

                    }
                });
    }

}
