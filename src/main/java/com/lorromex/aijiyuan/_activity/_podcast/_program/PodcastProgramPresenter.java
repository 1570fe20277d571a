/*
 * Fetches one podcast together with its whole program list in a single request keyed by podcastId.
 * No page is sent. On success only the payload inside BaseResponse reaches showProgramInfo. On
 * failure the code and message go to showError.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

/**
 * 播客节目列表
 */

public class PodcastProgramPresenter extends BasePresenter<PodcastProgramView> {

    public void loadPodcast(String podcastId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("podcastId", podcastId);
        AjyApplication.api().getPodcastProgram(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PodcastProgramData>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<PodcastProgramData> data) {
                        view.showProgramInfo(data.getData());
                    }
                });
    }
}
