/*
 * Requests one page of quick-news items from the application's API and hands the result to the
 * attached NewsView, as a list on success or as the error code and message on failure. The request
 * is built as an ordered parameter map, run through the shared RxUtils scheduler transformer, and
 * answered by a BaseObserver created with the presenter's context.
 */
package com.lorromex.aijiyuan._activity._live._news;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class NewsPresenter extends BasePresenter<NewsView> {
    public void loadNews(int page) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        // Only the page number comes from the caller, and pageId and size are fixed, so every
        // request asks for 20 items.
        params.put("pageId", 1);
        params.put("size", 20);
        AjyApplication.api().getQuickNewsList(params).
                compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<NewsItem>>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<NewsItem> response) {
                        view.showNews(response.getData());
                    }
                });
    }
}
