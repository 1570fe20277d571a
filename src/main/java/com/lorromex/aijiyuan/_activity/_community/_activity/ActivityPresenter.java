/*
 * Fetches one page of activities for the given action and reports the result to its ActivityView.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class ActivityPresenter extends BasePresenter<ActivityView> {
    public void requestActivities(int pageNum, int action) {
        // The LinkedHashMap keeps the parameters in insertion order, and the page size is fixed at
        // 20 items.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("action", action);
        AjyApplication.api().getActivities(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ActivityPage>>(context) {
                    // Failures go to showError with the code and message unchanged, while on
                    // success only the response's data object reaches showData.
                    @Override
                    protected void onFailure(int resId, String msg) {
                        view.showError(resId, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<ActivityPage> o) {
                        view.showData(o.getData());
                    }
                });
    }
}
