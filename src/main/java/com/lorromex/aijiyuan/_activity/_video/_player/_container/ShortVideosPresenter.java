/*
 * Fetches the video categories and passes the list to ShortVideosView.showCategories, or the error
 * code and message to showError. The same call serves the first load and each retry from the error
 * view.
 */
package com.lorromex.aijiyuan._activity._video._player._container;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._video._all.VideoCategory;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class ShortVideosPresenter extends BasePresenter<ShortVideosView> {
    public void loadCategories() {
        // No parameters are added, so the request carries an empty map.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getVideoCategories(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoCategory>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            protected void onSuccess(DataResponse<VideoCategory> dataResponse) {
                view.showCategories(dataResponse.getData());
            }
        });
    }
}
