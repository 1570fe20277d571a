/*
 * Sends the four requests of the post details screen and reports each result to the
 * ContentDetailsView. Each method builds an ordered parameter map, calls the matching endpoint on
 * AjyApplication.api(), applies the shared schedulers and subscribes a BaseObserver whose
 * onSuccess and onFailure call one view method each. view and context come from BasePresenter, and
 * the presenter keeps no state of its own between calls, so paging and the collect state are
 * tracked by the activity.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ContentDetailsPresenter extends BasePresenter<ContentDetailsView> {
    public void getDetails(String infoId) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("infoId", infoId);
         // The activity shows loading before this call and hides it in both view callbacks, so
         // this presenter does not hide it here.
         AjyApplication.api().getCommunityDetails(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ContentDetail>>(context) {
                    @Override
                    protected void onFailure(int errId, String message) {
                        view.onDetailFailed(errId, message);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<ContentDetail> result) {
                        // Only the data part of the response reaches the view; the wrapper is
                        // dropped.
                        view.onDetailLoaded(result.getData());
                    }
                });
    }


    /**
     * parentId is sent as referenceId; the details screen always passes "0". Loading is hidden
     * here in both callbacks because the activity shows it just before the call.
     */
    public void addComment(String infoId, String parentId, String content) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("infoId", infoId);
        parameters.put("referenceId", parentId);
        parameters.put("content", content);
        AjyApplication.api().addCommunityComment(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errId, String message) {
                        view.hideLoading();
                        view.onCommentFailed(errId, message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.hideLoading();
                        // The view then reloads the comment list from page 1 and raises its count
                        // badge by one.
                        view.onCommentSuccess();
                    }
                });
    }

    /**
     * id is the post's infoId. page and action are passed through unchanged, and the page size is
     * fixed at 20. The activity sends page 1 after a new comment and otherwise sends the page from
     * its base class, always with action 1.
     */
    public void getComments(int page, int action, String id) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("id", id);
        parameters.put("page", page);
        parameters.put("size", 20);
        parameters.put("action", action);
         AjyApplication.api().getCommunityComments(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<ContentComment>>(context) {
                    @Override
                    protected void onFailure(int errId, String message) {
                        view.onCommentListFailed(errId, message);
                    }

                    @Override
                    protected void onSuccess(DataResponse<ContentComment> result) {
                        // The list inside the DataResponse goes to onCommentsLoaded, which gives
                        // it to the base class's list handling.
                        view.onCommentsLoaded(result.getData());
                    }
                });
    }

    /**
     * Sends only the post id, with no wanted state; on success the activity flips its checkbox, so
     * one request matches one flip.
     */
    public void collect(String infoId) {
        LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("infoId", infoId);
        AjyApplication.api().collectCommunityInfo(parameters)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errId, String message) {
                        // A failure leaves the icon unchanged and only shows the message.
                        view.onCollectFailed(errId, message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onCollectSuccess();
                    }
                });
    }

}
