/*
 * Issues the feed's network requests and passes each result to the view. Every call builds an
 * ordered parameter map, sends it through the app API with the shared scheduler transform, and
 * handles the outcome in a BaseObserver. The list and detail requests forward both success and
 * failure. The follow toggle hides the loading indicator either way and reports the row position
 * back. The recommendation request forwards only successes.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class FuseNewsPresenter extends BasePresenter<FuseNewsView> {

    /**
     * The article id is sent as subscriptionId. On success the view flips the row at position, so
     * that index must still point to the same row when the response arrives.
     */
    public void toggleSubscription(String articleId, final int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", articleId);
        AjyApplication.api().followSubscription(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        // The fragment showed loading before this call, so both outcomes hide it.
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        hideLoading();
                        view.toggleAttention(position);
                    }
                });
    }

    /**
     * 文章列表
     *
     * @param page   页码
     * @param typeId 列表的ID
     */
    public void loadArticles(int page, String typeId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        // A null typeId leaves pageId out entirely instead of sending an empty value.
        map.put("size", 20);//一页20条
        if (typeId != null) {
            map.put("pageId", typeId);
        }
        AjyApplication.api().getFuseNewsList(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<FuseNewsEntity>>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        // Errors go through showListError so the fragment can hand them to the
                        // base list handling.
                        view.showListError(code, message);
                    }

                    @Override
                    protected void onSuccess(DataResponse<FuseNewsEntity> fuseNewsEntityDataResponse) {
                        // Only the response's data list reaches the view.
                        view.showList(fuseNewsEntityDataResponse.getData());
                    }
                });
    }

    /**
     * 文章详情
     *
     * @param articleId 文章ID
     */
    public void loadArticleDetail(String articleId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("articleId", articleId);
        AjyApplication.api().getArticleDetail(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<NewsDetail>>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        view.showArticleError(code,message);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<NewsDetail> newsDetailResponse) {
                        view.showArticleDetail(newsDetailResponse.getData());
                    }
                });
    }

    /**
     * 轮播
     */
    public void loadRecommendUsers() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sends an empty parameter map. The NewsItem results become the fragment's carousel.
        AjyApplication.api().requestByUrl("api/sub/article/recommend", map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<NewsItem>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<NewsItem> articleItemsDataResponse) {
                        view.showCarousel(articleItemsDataResponse.getData());
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // 失败时不做处理
                    }
                });
    }
}
