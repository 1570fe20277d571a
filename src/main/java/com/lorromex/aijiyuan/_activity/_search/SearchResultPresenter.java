/*
 * Fetches one page of the index list for a keyword. search builds an ordered parameter map with
 * the page, a fixed size of 20 and the keyword. It calls getIndexList on api/common/index with the
 * schedulers from RxUtils. It then forwards either the data list or the failure code and message
 * to the view.
 */
package com.lorromex.aijiyuan._activity._search;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public void search(int page, String keyword) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("size", 20);
        // An empty keyword is sent under "keyword" and a non-empty one under "keyWord". For
        // example, search(1, "tea") sends page=1, size=20, keyWord=tea. keyword must not be null,
        // since equals is called on it.
        if (keyword.equals("")) {
            map.put("keyword", "");
        } else {
            map.put("keyWord", keyword);
        }
        AjyApplication.getApi().getIndexList("api/common/index",map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<NewsItem>>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        view.onLoadFailed(code, error);
                    }

                    @Override
                    protected void onSuccess(DataResponse<NewsItem> dataResult) {
                        view.onLoadSuccess(dataResult.getData());
                    }
                });
    }
}
