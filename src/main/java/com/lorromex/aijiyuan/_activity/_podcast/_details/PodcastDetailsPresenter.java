/*
 * Sends the four requests behind the podcast program detail screen: posting a comment, fetching a
 * page of comments, deleting a comment and fetching the program's details. Each method packs its
 * parameters into an insertion-ordered map, calls the matching method on AjyApplication.api(), and
 * composes in RxUtils.applySchedulers(). It then subscribes a BaseObserver built from the
 * inherited context. Results reach the screen only through the inherited view, with one success
 * method and one failure method per request.
 */
package com.lorromex.aijiyuan._activity._podcast._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

/**
 * 播客节目详情
 */
public class PodcastDetailsPresenter extends BasePresenter<PodcastDetailsView> {

    /**
     * 评论
     */
    public void addComment(String programId, String referenceId, String comment) {
        // The comment text goes out under the key "content", next to the program and reference
        // ids.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("programId", programId);
        map.put("referenceId", referenceId);
        map.put("content", comment);
        // Both callbacks clear the loading state, so the indicator ends whether the post succeeds
        // or fails. On success the view is asked to reload rather than given the new comment.
        AjyApplication.api().postComment(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult data) {
                        view.hideLoading();
                        view.reload();
                    }
                });
    }

    /**
     * 拉取评论列表
     */
    public void loadComments(int page, String referenceId, String programId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("programId", programId);
        map.put("page", page);
        // The page size is fixed at 20 and the page number is passed on unchanged.
        map.put("size", 20);
        map.put("referenceId", referenceId);
        AjyApplication.api().getComments(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<Comment>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failed list fetch goes to showLoadError, not showError, the method
                        // that posting uses.
                        view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<Comment> data) {
                        view.showComments(data.getData());
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String commentId, int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("commentId", commentId);
        AjyApplication.api().deleteComment(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Both outcomes clear loading through the presenter's own helper rather
                        // than the view. A failure shows the server message as a toast.
                        PodcastDetailsPresenter.this.hideLoading();
                        PodcastDetailsPresenter.this.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult data) {
                        PodcastDetailsPresenter.this.hideLoading();
                        // The position is never sent to the server. It only tells the view which
                        // row to drop once the server accepts the deletion.
                        view.removeComment(position);
                    }
                });
    }

    /**
     * 拉取节目信息
     */
    public void loadPodcastDetail(String ProgramId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("programId", ProgramId);
        AjyApplication.api().getPodcastDetail(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PodcastDetailBean>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Detail failures go to showDetailsError, a separate channel from the two
                        // comment error methods.
                        view.showDetailsError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<PodcastDetailBean> data) {
                        view.showDetails(data.getData());
                    }
                });
    }
}
