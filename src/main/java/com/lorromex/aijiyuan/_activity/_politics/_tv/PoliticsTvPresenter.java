/*
 * Sends the TV list request and the praise or unlike action for the list screen, and reports back
 * through PoliticsTvView. Each request builds an ordered parameter map, runs through
 * RxUtils.applySchedulers and delivers its result in BaseObserver callbacks. Failures show the
 * returned message as a toast.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class PoliticsTvPresenter extends BasePresenter<PoliticsTvView> {

    public void loadTvList(int page, int size, String keyword){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("size", size);
        String identifier;
        // A non-null keyword, even an empty one, switches to the search request with type 3 and
        // the keyword added; null uses the list request with only page and size.
        if(keyword != null) {
            identifier = "api/common/search";
            map.put("type", 3);
            map.put("keyword", keyword);
        } else {
            identifier = "api/politics/tvList";
        }
        AjyApplication
                .api()
                .requestList(identifier, map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PoliticsTvItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.onRequestFailed(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<PoliticsTvItem> data) {
                        view.onDataLoaded(data.getData());
                    }
                });
    }

    /**
     * type is final because the anonymous observer reads it. On success the view gets back the
     * same type and position, so it knows which row and which counter to change. On failure only a
     * toast is shown and the row keeps its state.
     */
    public void submitAction(int position, String id, final int type, int actionType){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("action", actionType);
        AjyApplication
                .api()
                .politicsAction(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult data) {
                        view.onCountChanged(type, position);
                    }
                });
    }

}
