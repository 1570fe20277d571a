/*
 * Sends the comment screen's three network requests. Each builds a LinkedHashMap of parameters,
 * passes it to the app API, applies RxUtils schedulers and handles the reply in a BaseObserver.
 * Results go back to the attached CommentView: a posted reply ends in showCommentAdded, a page of
 * replies in showComments, and a deletion in removeComment. Failures go to showError,
 * showLoadError or a toast. Posting and deleting hide a loading indicator that the caller shows
 * first, while loading a page leaves it alone.
 */
package com.lorromex.aijiyuan._activity._news._comment;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * Posts content under article newsId. When commentId is given, it is sent as referenceId so
     * the post becomes a reply to that comment; when it is null, the key is left out.
     */
    public void postComment(String newsId, String commentId, String content) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", newsId);
        if (commentId != null) {
            params.put("referenceId", commentId);
        }
        params.put("content", content);
        AjyApplication.api().addComment(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errorCode, String error) {
                        view.hideLoading();
                        view.showError(errorCode, error);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        view.hideLoading();
                        view.showCommentAdded();
                    }
                });
    }

    /**
     * Requests one page of 20 entries. Type 1 asks for an article's comments; any other value,
     * such as the 2 sent by the child screen, asks for the replies under comment id.
     */
    public void loadComments(String id, int type, int index) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("page", index);
        params.put("size", 20);
        params.put("action", type == 1 ? "article" : "comment");
        AjyApplication.api().getCommentList(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<Comment>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String error) {
                        view.showLoadError(errorCode, error);
                    }

                    @Override
                    protected void onSuccess(DataResponse<Comment> response) {
                        view.showComments(response.getData());
                    }
                });
    }

    /**
     * The position is handed back unchanged on success so the view drops the same row the user
     * confirmed.
     */
    public void deleteComment(String newsId, String id, int position) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("commentId", id);
        params.put("articleId", newsId);
        AjyApplication.api().deleteComment(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errorCode, String error) {
                        hideLoading();
                        showToast(error);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        hideLoading();
                        view.removeComment(position);
                    }
                });
    }
}
