/*
 * Makes the two network calls behind the live chat: loadComments fetches the comment list for a
 * liveId, and postComment sends new text. Each call builds an ordered parameter map, applies the
 * RxUtils scheduler transformer and routes the BaseObserver result to one SceneChatView method.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.log.Logger;

import java.util.LinkedHashMap;

public class SceneChatPresenter extends BasePresenter<SceneChatView> {

    public void loadComments(String liveId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("liveId", liveId);
        Logger.log("SceneLivePresenter", liveId);
        AjyApplication.api().getLiveComments(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<ChatComment>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<ChatComment> response) {
                        // The list is handed over as returned, and the fragment adds it to the
                        // comments it already holds.
                        view.showComments(response.getData());
                    }
                });
    }

    public void postComment(String comment, String liveId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", comment);
        map.put("liveId", liveId);
        AjyApplication.api().postLiveComment(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // hideLoading runs in both branches because the fragment calls showLoading
                        // just before postComment.
                        view.hideLoading();
                        view.showPostError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        view.hideLoading();
                        // The AttentionResult body is not read. Success only tells the view to
                        // append the text it kept, without reloading the list.
                        view.appendPostedComment();
                    }
                });
    }

}
