/*
 * Carries out the network actions of the article detail screen. Each public method builds a
 * LinkedHashMap of request fields and passes it to the matching AjyApplication.api() call. It
 * composes the result with RxUtils.applySchedulers and subscribes a BaseObserver built with the
 * presenter's context. The observer's onSuccess and onFailure hand results to the attached
 * NewsDetailsView, often after hiding the loading indicator, so the view must still be attached
 * when a response arrives. The read-time and favorite requests discard both outcomes, and no
 * method keeps state between calls.
 */
package com.lorromex.aijiyuan._activity._news._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class NewsDetailsModel extends BasePresenter<NewsDetailsView> {
    /**
     * Sends only the article id, through the api's praiseArticle call. On success it hides loading
     * and switches the view to its empty state; on failure it shows the server message as a toast.
     */
    public void loadArticleDetail(String articleId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        AjyApplication.api().praiseArticle(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            protected void onSuccess(AttentionResult data) {
                hideLoading();
                view.showEmptyState();
            }
        });
    }

    /**
     * Fire-and-forget report of reading time. readTime is sent exactly as given, with no unit
     * conversion, and both callbacks are empty, so neither success nor failure reaches the view.
     */
    public void reportReadTime(String articleId, int readTime) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        params.put("readTime", readTime);
        AjyApplication.api().reportReadTime(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
            }

            @Override
            protected void onSuccess(AttentionResult data) {
            }
        });
    }

    /**
     * Follows the same pattern as the read-time report: both outcomes are ignored, so the view
     * gets no confirmation and has to update its own favorite state if needed.
     */
    public void favoriteArticle(String articleId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        AjyApplication.api().favoriteArticle(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
            }

            @Override
            protected void onSuccess(AttentionResult data) {
            }
        });
    }

    public void addComment(String articleId, String refereeId, String content) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        // A null refereeId leaves the referenceId key out of the request instead of sending a null
        // value. For example, a top-level comment sends only articleId and content, in that
        // insertion order.
        if (refereeId != null) {
            params.put("referenceId", refereeId);
        }
        params.put("content", content);
        AjyApplication.api().addComment(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            // Loading is hidden on both paths. A failure passes its code and message to
            // showPraiseResult, and a success calls showCommentAdded.
            @Override
            protected void onFailure(int code, String msg) {
                view.hideLoading();
                view.showPraiseResult(code, msg);
            }

            @Override
            protected void onSuccess(AttentionResult data) {
                view.hideLoading();
                view.showCommentAdded();
            }
        });
    }

    public void likeArticle(String articleId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        // On failure, loading is hidden and the code and message go to showDeleteResult. On
        // success, loading is hidden and showRefreshComplete is called.
        AjyApplication.api().likeArticle(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.hideLoading();
                view.showDeleteResult(code, msg);
            }

            @Override
            protected void onSuccess(AttentionResult data) {
                view.hideLoading();
                view.showRefreshComplete();
            }
        });
    }

    /**
     * Requests one page of comments with a fixed page size of 20. page is passed through
     * unchanged, so the caller decides whether counting starts at 0 or 1.
     */
    public void loadComments(String objectId, int action, int page) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", objectId);
        params.put("page", page);
        params.put("size", 20);
        // An action of 1 requests the article's comments; any other value, for example 2, requests
        // the commentList variant.
        params.put("action", action == 1 ? "article" : "commentList");
        AjyApplication.api().getComments(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<DataResponse<Comment>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.showFollowResult(code, msg);
            }

            @Override
            protected void onSuccess(DataResponse<Comment> data) {
                // Only the list inside DataResponse reaches the view, and neither path touches the
                // loading indicator.
                view.showComments(data.getData());
            }
        });
    }

    /**
     * pos is never sent to the server. The observer captures it so that, after a successful
     * delete, the view can update the row at that adapter position.
     */
    public void deleteComment(String articleId, String commentId, int pos) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("commentId", commentId);
        params.put("articleId", articleId);
        AjyApplication.api().deleteComment(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            protected void onSuccess(AttentionResult data) {
                hideLoading();
                view.updateCommentCount(pos);
            }
        });
    }

    public void cancelSubscription(String subscriptionId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("subscriptionId", subscriptionId);
        AjyApplication.api().cancelSubscription(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            protected void onSuccess(AttentionResult data) {
                hideLoading();
                // The AttentionResult returned for the cancelled subscription is passed straight
                // to the view's share dialog.
                view.showShareDialog(data);
            }
        });
    }

    /**
     * The response arrives wrapped in BaseResponse. onSuccess unwraps the NewsDetail with getData
     * before calling showNewsDetail, and failures go to showCommentResult.
     */
    public void loadRecommendList(String articleId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", articleId);
        AjyApplication.api().getRecommendList(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<NewsDetail>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showCommentResult(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<NewsDetail> data) {
                        view.showNewsDetail(data.getData());
                    }
                });
    }
}
