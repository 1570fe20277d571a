/*
 * Fetches the podcasts for one type and reports the outcome to the bound PodcastTypeView. The
 * request carries a single typeId parameter. A failure shows a toast and forwards the code and
 * message. A success passes the response's data object on unchanged.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class PodcastTypePresenter extends BasePresenter<PodcastTypeView> {
    public void loadPodcastList(String typeId) {
        // The parameters go out in insertion order; here there is only typeId.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("typeId", typeId);
        AjyApplication.api().getPodcastTypeList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PodcastTypeData>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // The message is both toasted and forwarded, so the screen can mark the
                        // list as failed on top of the toast.
                        showToast(msg);
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<PodcastTypeData> response) {
                        // response.getData() is passed as is; a null here reaches showPodcasts
                        // unchecked.
                        view.showPodcasts(response.getData());
                    }
                });
    }
}
