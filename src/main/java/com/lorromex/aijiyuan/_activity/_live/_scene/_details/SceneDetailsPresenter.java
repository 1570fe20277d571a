/*
 * Fetches the details of one live session and hands the outcome to the attached view. Success
 * delivers the response payload to showDetails, and failure passes the code and message to
 * showError.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class SceneDetailsPresenter extends BasePresenter<SceneDetailsView> {

    public void loadLiveDetail(String liveId) {
        // Parameters go in a LinkedHashMap so they keep insertion order: liveId first, then a
        // fixed flag of 1.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("liveId", liveId);
        map.put("flag", 1);
        AjyApplication.api().getLiveDetail(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<SceneDetails>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<SceneDetails> response) {
                        view.showDetails(response.getData());
                    }
                });
    }
}
