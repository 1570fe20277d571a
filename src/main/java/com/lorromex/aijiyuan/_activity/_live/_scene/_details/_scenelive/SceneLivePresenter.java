/*
 * Fetches a live room's messages when the fragment's timer fires and hands the result to the view.
 * On success the response's list goes to showMessages; on failure the code and message go to
 * showError. Each call is a separate request with its own observer.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.log.Logger;

import java.util.LinkedHashMap;

public class SceneLivePresenter extends BasePresenter<SceneLiveView> {
    public void loadMessages(int page, String liveId) {
        // LinkedHashMap keeps the parameters in insertion order: page, then size 1000, then
        // liveId.
        LinkedHashMap<String, Object> maps = new LinkedHashMap<>();
        maps.put("page", page);
        maps.put("size", 1000);
        maps.put("liveId", liveId);
        Logger.log("SceneLivePresenter", liveId);
        // RxUtils.applySchedulers() is applied before subscribing, so the callbacks below can reach the
        // view.
        AjyApplication.getApiService().getLiveMessages(maps).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<DataResponse<LiveMessage>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            protected void onSuccess(DataResponse<LiveMessage> data) {
                view.showMessages(data.getData());
            }
        });
    }
}
