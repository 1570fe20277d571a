/*
 * Makes the three network requests behind the follow screen and reports each result back to the
 * attached FocusAddView. Each call builds an ordered parameter map, switches threads with
 * RxUtils.applySchedulers, and subscribes a BaseObserver whose onSuccess or onFailure calls the
 * view. List loads and category loads report failures through showError. The follow toggle instead
 * hides the loader the activity showed and toasts the message.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class FocusAddPresenter extends BasePresenter<FocusAddView> {
    public void loadFocusList(int page, String dictValue) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Requests one page of 20 users; dictValue can be null here when the category list came
        // back empty.
        map.put("page", page);
        map.put("size", 20);
        map.put("dictValue", dictValue);
        AjyApplication.api().getRecommendFocusList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<FocusUser>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<FocusUser> response) {
                        view.showFocusList(response.getData());
                    }
                });
    }

    /**
     * The activity passes the user's personId as subscriptionId, and position is carried through
     * unchanged so the view can redraw that row.
     */
    public void changeAttention(String subscriptionId, int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", subscriptionId);
        AjyApplication.api().toggleSubscription(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // hideLoading runs in both callbacks, so the loader shown before the call
                        // is dismissed on success and on failure.
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        hideLoading();
                        view.onAttentionChanged(response, position);
                    }
                });
    }

    public void loadFocusTypes() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sends an empty map; the returned list becomes the category column, and its first entry
        // chooses the first user list to load.
        AjyApplication.api().getFocusTypes(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<DictItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<DictItem> response) {
                        view.showFocusTypes(response.getData());
                    }
                });
    }
}
