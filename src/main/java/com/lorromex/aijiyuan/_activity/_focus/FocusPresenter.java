/*
 * Makes the two requests behind the follow list screen and reports results to the attached
 * FocusView. Each call builds an ordered parameter map, applies RxUtils.applySchedulers, and
 * subscribes a BaseObserver whose onSuccess or onFailure forwards to the view.
 */
package com.lorromex.aijiyuan._activity._focus;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class FocusPresenter extends BasePresenter<FocusView> {
    /**
     * Sends the id as "subscriptionId". Both outcomes hide the loading that FocusActivity showed,
     * and only success updates the row at position.
     */
    public void changeAttention(String subId, final int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", subId);
        AjyApplication.api().toggleAttention(map).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            protected void onSuccess(AttentionResult attentionResult) {
                hideLoading();
                view.updateAttention(attentionResult, position);
            }
        });
    }

    public void loadFocusList(int type, int page, String personId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        // The page size is fixed at 20, and userID is sent only when personId is non-null.
        map.put("size", 20);
        if (personId != null)
            map.put("userID", personId);
        // A type of 1 uses the subscription list endpoint; any other value, for example 2, uses
        // the fans endpoint.
        String url = type == 1 ? "api/sub/article/subList" : "api/sub/article/fans";
        AjyApplication.api().loadList(url, map).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<DataResponse<FocusUser>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                // Errors go to showError, which the activity passes to its list error handling.
                view.showError(code, msg);
            }

            @Override
            protected void onSuccess(DataResponse<FocusUser> dataResponse) {
                view.showFocusList(dataResponse.getData());
            }
        });
    }
}
