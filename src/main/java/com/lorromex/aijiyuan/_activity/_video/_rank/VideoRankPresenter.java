/*
 * Fetches the video ranking through the app API and runs it on the schedulers from
 * RxUtils.applySchedulers. The result goes to the attached view: a failure reaches showError with
 * its code and message, and a success passes response.getData() to showVideos.
 */
package com.lorromex.aijiyuan._activity._video._rank;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class VideoRankPresenter extends BasePresenter<VideoRankView> {

    public void loadVideoRank() {
        // The ranking request carries no filters, so the map is passed empty.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        AjyApplication.api().getVideoRank(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoItem>>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        view.showError(code, error);
                    }

                    @Override
                    protected void onSuccess(DataResponse<VideoItem> response) {
                        view.showVideos(response.getData());
                    }
                });
    }
}
