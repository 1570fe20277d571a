/*
 * Requests the detail for one department id and routes the result to the view. fetchDetail sends a
 * map with a single "depId" entry, applies RxUtils.applySchedulers, and subscribes a BaseObserver.
 * That observer forwards failures to showError and passes the unwrapped data of a successful
 * response to showDetail.
 */
package com.lorromex.aijiyuan._activity._politics._department._detail;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class PoliticsDepartDetailPresenter extends BasePresenter<PoliticsDepartDetailView> {
    public void fetchDetail(String departmentId) {
        LinkedHashMap<String,Object> map = new LinkedHashMap<>();
        map.put("depId", departmentId);
        AjyApplication.api().getPoliticsDepartDetail(map).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<BaseResponse<DepartDetailInfo>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                PoliticsDepartDetailPresenter.this.view.showError(code, msg);
            }

            @Override
            protected void onSuccess(BaseResponse<DepartDetailInfo> data) {
                // getData() is passed straight through; showDetail then reads it without a null
                // check.
                PoliticsDepartDetailPresenter.this.view.showDetail(data.getData());
            }
        });
    }
}
