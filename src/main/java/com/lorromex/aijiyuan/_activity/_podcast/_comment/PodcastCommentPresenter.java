/*
 * Sends podcast comment requests for PodcastCommentChildActivity and routes the results back to
 * it. Each method puts its parameters into a LinkedHashMap, calls the matching AjyApplication API
 * and applies RxUtils.applySchedulers. It then subscribes a BaseObserver whose onFailure and
 * onSuccess call back into view. Posting and deleting end a loading state that the activity starts
 * before the call, while loading relies on the list callbacks instead.
 */
package com.lorromex.aijiyuan._activity._podcast._comment;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class PodcastCommentPresenter extends BasePresenter<PodcastCommentView> {

    /**
     * referenceId names the comment being answered; the child screen passes its parent comment ID
     * here and its news ID as programId.
     */
    public void postComment(String programId, String referenceId, String content) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("programId", programId);
        params.put("referenceId", referenceId);
        params.put("content", content);
        AjyApplication.api().postPodcastComment(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult bean) {
                        view.hideLoading();
                        view.onCommentPosted();
                    }
                });
    }

    public void loadComments(int page, String referenceId, String programId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("programId", programId);
        params.put("page", page);
        // Pages are requested 20 at a time; page comes from the caller's counter, which the view
        // treats as the first page when it is 1.
        params.put("size", 20);
        params.put("referenceId", referenceId);
        AjyApplication.api().getPodcastComments(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<Comment>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<Comment> bean) {
                        view.showComments(bean.getData());
                    }
                });
    }

    /**
     * position is not sent to the server; it is held in the final parameter so the success
     * callback can tell the view which row to drop.
     */
    public void deleteComment(String commentId, final int position) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("commentId", commentId);
        AjyApplication.api().deleteCommentById(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Unlike the other two methods, this failure path calls hideLoading and
                        // showToast directly rather than through view.
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult bean) {
                        hideLoading();
                        view.removeComment(position);
                    }
                });
    }
}
