/*
 * Fetches hot words and search categories from AjyApplication.api() and passes each result or
 * failure to the attached SearchInputView. Both requests send an empty parameter map and go
 * through a BaseObserver. Success goes to the matching show method, and failure to the matching
 * error method.
 */
package com.lorromex.aijiyuan._activity._search._input;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

class SearchPresenter extends BasePresenter<SearchInputView> {

    /**
     * Called once from loadData; the reply decides whether the hot section appears in the idle
     * view.
     */
    public void loadHotWords() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getHotWords(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<String>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<String> dataResponse) {
                        view.showHotWords(dataResponse.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onHotWordsError();
                    }
                });
    }

    /**
     * Called on every submitted keyword. The request carries no keyword; the result fragments
     * receive it from the activity when showCategories builds them.
     */
    public void loadCategories() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getSearchCategories(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<SearchCategory>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<SearchCategory> dataResponse) {
                        view.showCategories(dataResponse.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onCategoriesError();
                    }
                });
    }
}
