/*
 * Fetches one page of the ask list from the app's API service and reports to the attached
 * AskBarView: the list on success, or the code and message on failure.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AskBarPresenter extends BasePresenter<AskBarView> {
    public void loadAsks(int page){
        Map<String, Object> params = new LinkedHashMap<>();
        // The map keeps insertion order, so the parameters iterate as page, then size. Size is
        // fixed at 20.
        params.put("page",page);
        params.put("size",20);
        AjyApplication.getApiService().getAskList(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<DataResponse<AskInfo>>(context) {
            @Override
            protected void onFailure(int code, String message) {
                view.showError(code,message);
            }

            @Override
            protected void onSuccess(DataResponse<AskInfo> response) {
                 // getData is the list that the view passes on to its adapter.
                 view.showAskList(response.getData());
            }
        });
    }
}
