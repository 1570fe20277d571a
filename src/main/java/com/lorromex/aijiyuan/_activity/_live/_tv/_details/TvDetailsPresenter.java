/*
 * Requests one channel's details by tvId and reports back to TvDetailsView. Both outcomes first
 * hide the loading indicator. They then pass either the error code and message or the response's
 * TvChannel to the view, which the activity uses to start playback.
 */
package com.lorromex.aijiyuan._activity._live._tv._details;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._live._tv.TvChannel;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

class TvDetailsPresenter extends BasePresenter<TvDetailsView> {
    public void loadDetail(String tvId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The id is the only request parameter.
        map.put("tvId", tvId);
        AjyApplication.api().getTvDetails(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<TvChannel>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Loading is hidden on failure too; otherwise the indicator the activity
                        // showed during setup would stay up.
                        TvDetailsPresenter.this.hideLoading();
                        TvDetailsPresenter.this.view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<TvChannel> response) {
                        TvDetailsPresenter.this.hideLoading();
                        TvDetailsPresenter.this.view.showChannel(response.getData());
                    }
                });
    }
}
