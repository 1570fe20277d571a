/*
 * Runs the order screen's two requests through the app's shared API with the scheduler transform.
 * loadOrders fetches one page of orders, and writeOff submits a code for one order. Results go
 * back through OrderView.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class OrderPresenter extends BasePresenter<OrderView> {

    public void loadOrders(int pageNum, int pageSize) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // pageNum is whatever page the caller passes; this method does not choose whether counting
        // starts at zero or one.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AjyApplication.api()
                .orderList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<OrderItem>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // A failed page load both shows a toast and reports to the view, so the
                        // list can show its error state. A failed write-off below only shows a
                        // toast.
                        showToast(errorMsg);
                        view.showRequestError(errorCode, errorMsg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<OrderItem> baseResponse) {
                        view.showOrders(baseResponse.getData());
                    }
                });
    }

    public void writeOff(String orderId, String goodsId, String code) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        map.put("goodsId", goodsId);
        map.put("code", code);
        AjyApplication.api().writeOff(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult baseResponse) {
                        // Success passes the result to the view, which closes the code dialog and
                        // reloads the current page.
                        view.onConvertSuccess(baseResponse);
                    }
                });
    }
}
