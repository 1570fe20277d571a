/*
 * Loads the radio channel list. The channels come inside the podcast home data, and onSuccess
 * hands on its broadcast strip. Both the broadcast list fragment and the channel details screen
 * use this presenter.
 */
package com.lorromex.aijiyuan._activity._live._broadcast;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

/**
 * Loads the radio channels. They come with the podcast home data, whose broadcast strip is the
 * channel list.
 */
public class BroadcastPresenter extends BasePresenter<BroadcastView> {

    public void loadBroadcasts() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The podcast list request takes no parameters.
        AjyApplication.api().getPodcastList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PodcastInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Both the code and the message go to the view, which decides how to show
                        // the failure.
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<PodcastInfo> response) {
                        // Only the broadcast part of the podcast data is used; the rest of the
                        // response is dropped.
                        view.showBroadcasts(response.getData().getBroadcast());
                    }
                });
    }
}
