/*
 * Fetches the celebrity categories for one page id and reports them to the view. The request runs
 * on the shared schedulers. Success passes the data list to showTypes, and any failure calls
 * showError.
 */
package com.lorromex.aijiyuan._activity._celebrity;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

class CelebrityPresenter extends BasePresenter<CelebrityView> {
    public void loadTypes(String pageId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageId", pageId);
        AjyApplication.api().getCelebrityTypes(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<CelebrityType>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Code and message are dropped because the view has only a single error
                        // state.
                        view.showError();
                    }

                    @Override
                    protected void onSuccess(DataResponse<CelebrityType> response) {
                        view.showTypes(response.getData());
                    }
                });
    }
}
