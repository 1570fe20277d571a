/*
 * Fetches one item's detail for GoodsDetailView. loadGoodsDetail sends the id under the key
 * goodsId through the app's shared API, applies the scheduler transform, and hands the response's
 * data to the view on success.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    public void loadGoodsDetail(String id) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("goodsId", id);
        AjyApplication.api()
                .goodsDetail(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<GoodsDetailInfo>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // A failed request only shows a toast. The screen keeps its layout
                        // defaults and never loads the web page.
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<GoodsDetailInfo> baseResponse) {
                        view.showGoodsDetail(baseResponse.getData());
                    }
                });
    }
}
