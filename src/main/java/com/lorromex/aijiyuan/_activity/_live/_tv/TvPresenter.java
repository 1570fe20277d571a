/*
 * Fetches the TV channel list and hands the outcome to the attached TvView: the error code and
 * message on failure, or the response's data on success. RxUtils.applySchedulers sets the threads
 * that the request and its callbacks run on, and BaseObserver routes the result to onFailure or
 * onSuccess.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class TvPresenter extends BasePresenter<TvView> {
    public void loadChannels() {
        // Sent empty, because the list request takes no parameters.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getTvList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<TvChannel>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        TvPresenter.this.view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<TvChannel> response) {
                        TvPresenter.this.view.showChannels(response.getData());
                    }
                });
    }
}
