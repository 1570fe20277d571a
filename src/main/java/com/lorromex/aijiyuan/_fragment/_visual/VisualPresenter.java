/*
 * Requests one page of visual data and reports the result to the attached VisualView.
 */
package com.lorromex.aijiyuan._fragment._visual;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class VisualPresenter extends BasePresenter<VisualView> {

    public void loadList(int page){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Pages are requested 20 items at a time. The page number comes from the fragment's paging
        // state.
        map.put("pageNum", page);
        map.put("pageSize", 20);
        AjyApplication.api().getVisualList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<VisualData>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        view.onLoadFailed(errorCode, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<VisualData> response) {
                        // Success hands only the response's data payload to the view. Failure
                        // passes the error code and message through unchanged.
                        view.onLoadSuccess(response.getData());
                    }
                });
    }
}
