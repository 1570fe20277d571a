/*
 * Sends the comment API calls for a video and reports back to VideoCommentView. addComment posts a
 * comment and passes the result on with the caller's position. loadComments fetches one page of 20
 * comments. Both calls use RxUtils schedulers and BaseObserver, which splits the result into
 * onSuccess and onFailure.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class VideoCommentPresenter extends BasePresenter<VideoCommentView> {
    /**
     * position is not sent to the server. It is only passed back in onAddCommentSuccess so the
     * caller can find its row.
     */
    public void addComment(int type, String comment, String videoId, String commentId, int position) {
        // A LinkedHashMap keeps the keys in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("comment", comment);
        map.put("videoId", videoId);
        map.put("commentId", commentId);
        AjyApplication.api().addVideoComment(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        view.onAddCommentFailed(errorCode, errorMsg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onAddCommentSuccess(result, position);
                    }
                });
    }

    public void loadComments(String videoId, int pageNum, String commentId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("videoId", videoId);
        map.put("pageNum", pageNum);
        // The page size is fixed at 20 whatever the caller wants. With pageNum 2 the server is
        // asked for the second block of 20.
        map.put("pageSize", 20);
        map.put("commentId", commentId);

        AjyApplication.api().getVideoCommentList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoComment>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // A failed load both shows a toast here and tells the view, so the
                        // activity does not need to show the message again.
                        VideoCommentPresenter.this.showToast(errorMsg);
                        view.showCommentsFailed(errorCode, errorMsg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<VideoComment> response) {
                        // Only the list inside the paged response goes to the view, and any other
                        // fields of the response are dropped.
                        view.showComments(response.getData());
                    }
                });
    }
}
