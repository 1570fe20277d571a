/*
 * Posts a reply to a comment and loads pages of replies, passing the results to a CommentView.
 * Both calls build an ordered parameter map, run through RxUtils.applySchedulers and report
 * through a BaseObserver. Loading failures go to showLoadError while submit failures go to
 * showError, so a broken list and a rejected reply reach different view methods.
 */
package com.lorromex.aijiyuan._activity._community._content._comment;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;
import java.util.Map;

// 评论 - 回复
public class CommentPresenter extends BasePresenter<CommentView> {
    public void submitComment(String infoId, String cmId, String content) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("infoId", infoId);
        // The comment being answered is sent as referenceId, and infoId ties the reply to its
        // post.
        params.put("referenceId", cmId);
        params.put("content", content);

        AjyApplication.api().addComment(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showError(code, msg);
                    }

                    // Success only hides the loading indicator; the reply list is not reloaded
                    // here.
                    @Override
                    protected void onSuccess(AttentionResult baseResponse) {
                        view.hideLoading();
                        view.hideLoading();
                    }
                });
    }

    /**
     * The page size is fixed at 20. action is passed through unchanged, and
     * ContentCommentChildActivity always sends 2. That activity treats page 1 as the first page.
     */
    public void loadComments(String id, int action, int page) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("size", 20);
        params.put("action", action);

        AjyApplication.api().getCommentReplies(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<ContentComment>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<ContentComment> response) {
                        view.showCommentList(response.getData());
                    }
                });
    }
}
