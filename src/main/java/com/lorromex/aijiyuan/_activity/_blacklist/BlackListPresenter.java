/*
 * Sends the two block-list network requests and reports each outcome back to the view. Both build
 * an ordered parameter map and call the app API with the shared scheduler transformer. Each
 * subscribes with a BaseObserver whose onSuccess or onFailure forwards to the matching
 * BlackListView method.
 */
package com.lorromex.aijiyuan._activity._blacklist;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class BlackListPresenter extends BasePresenter<BlackListView> {
    public void loadBlackList(int page) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        // Page size is fixed at 20 entries per request, while page comes from the activity's
        // refresh counter.
        map.put("size", 20);
        AjyApplication.api().getBlackList(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<FocusUser>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<FocusUser> response) {
                        view.showBlackList(response.getData());
                    }
                });
    }

    public void removeFromBlacklist(String blackId){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The server expects the key blackId, filled with the person id of the tapped row.
        map.put("blackId", blackId);
        AjyApplication.api().removeBlack(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showRemoveError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        // The response body is not read; the view only needs to know that removal
                        // succeeded.
                        view.onRemoveSuccess();
                    }
                });
    }
}
