/*
 * Sends the zone screen's three network requests (attention toggle, paged zone news and article
 * detail), each as a parameter map through the app API with RxUtils.applySchedulers applied, and
 * hands results or errors back to the SpecialAreaView. The success and failure callbacks live in
 * BaseObserver subclasses and call back through the view field, so a view must be attached when a
 * response arrives.
 */
package com.lorromex.aijiyuan._activity._news._area;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class AreaPresenter extends BasePresenter<SpecialAreaView> {
    /**
     * Toggles attention for the subscription id; position is passed through unchanged so the view
     * can flip the matching row. Both outcomes call hideLoading, pairing with the showLoading the
     * activity calls before this request.
     */
    public void subscribe2(String id, int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", id);
        AjyApplication.api().changeAttention(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errCode, String msg) {
                        AreaPresenter.this.hideLoading();
                        AreaPresenter.this.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        AreaPresenter.this.hideLoading();
                        view.onAttentionChanged(position);
                    }
                });
    }

    /**
     * Requests one page of zone news, 20 items per page; the page number comes from the refresh
     * activity, and a failure goes to onListError.
     */
    public void loadZoneList(int page, String zoneId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("size", 20);
        map.put("zoneId", zoneId);
        AjyApplication.api().getZoneNews(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AreaPageData>>(context) {
                    @Override
                    protected void onFailure(int errCode, String msg) {
                        view.onListError(errCode, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<AreaPageData> entry) {
                        AreaPageData data = entry.getData();
                        view.onZoneLoaded(data);
                    }
                });
    }

    /**
     * Fetches one article and hands its detail to showFloatWindow; failures go to onArticleError.
     */
    public void loadArticle(String id) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("articleId", id);

        AjyApplication.api().getArticleDetail(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<NewsDetail>>(context) {
                    @Override
                    protected void onFailure(int errCode, String msg) {
                        view.onArticleError(errCode, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<NewsDetail> listEntry) {
                        view.showFloatWindow(listEntry.getData());
                    }

                });

    }
}
