/*
 * Sends the collect and comment requests for one atlas through the app's API, runs them with
 * RxUtils.applySchedulers, and reports back through the attached AtlasDetailsView. Each call
 * builds a LinkedHashMap body, which keeps the keys in insertion order. Each subscribes a
 * BaseObserver built with the presenter's context. A collect failure is shown as a toast here,
 * while a comment failure goes to the view's onError.
 */
package com.lorromex.aijiyuan._activity._atlas._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class AtlasDetailsPresenter extends BasePresenter<AtlasDetailsView> {
    /**
     * 收藏
     *
     * @param creationId 图集Id
     */
    public void collect(String creationId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The parameter is sent under the key "photoId"; the activity passes
        // atlasBean.getPhotoId().
        map.put("photoId", creationId);
        AjyApplication.api().collectPhoto(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        AtlasDetailsPresenter.this.showToast(error);
                    }

                    @Override
                    protected void onSuccess(AttentionResult baseResultV3) {
                        // The response body is not read; the view just flips its local collected
                        // flag.
                        AtlasDetailsPresenter.this.view.onCollectChanged();
                    }
                });
    }

    /**
     * 提交评论
     *
     * @param comment 评论内容
     * @param atlasId 图册Id
     */
    public void submitComment(String comment, String atlasId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", comment);
        map.put("photoId", atlasId);
        // Every comment from this screen carries referenceId "0", a string and not a number.
        map.put("referenceId", "0");
        AjyApplication.api().commentPhoto(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        // The view only clears its loading state here; no message is shown.
                        AtlasDetailsPresenter.this.view.onError(code, error);
                    }

                    @Override
                    protected void onSuccess(AttentionResult baseResultV3) {
                        // The result is passed on, but the view only uses the call to raise its
                        // comment count.
                        AtlasDetailsPresenter.this.view.onCommentSubmitted(baseResultV3);
                    }
                });
    }

}
