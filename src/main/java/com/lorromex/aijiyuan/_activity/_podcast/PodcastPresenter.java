/*
 * Loads the podcast screen data through getPodcastList with an empty parameter map on RxUtils
 * schedulers, and gives the unwrapped PodcastInfo to PodcastView.
 */
package com.lorromex.aijiyuan._activity._podcast;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class PodcastPresenter extends BasePresenter<PodcastView> {

    public void fetchPodcasts() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        AjyApplication.api().getPodcastList(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PodcastInfo>>(context) {
                    @Override
                    protected void onFailure(int statusCode, String errMsg) {
                        // A failure shows a toast and also lets the view mark the list as failed.
                        PodcastPresenter.this.showToast(errMsg);
                        view.onLoadError(statusCode, errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<PodcastInfo> podcastInfoApiResponse) {
                        // Only the data part of the response reaches the view; the wrapper stays
                        // here.
                        view.onPodcastsLoaded(podcastInfoApiResponse.getData());
                    }
                });
    }
}
