package com.lorromex.aijiyuan._activity._shop._detail;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.http.rx.RxUtils;

import java.util.LinkedHashMap;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    /**
     * goodsId is the only request parameter. On failure only a message is shown, so the screen
     * keeps its empty views. On success, whatever getData returns is handed to the view.
     */
    public void loadGoodsDetail(String id) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("goodsId", id);
        AjyApplication.api()
                .goodsDetail(map)
                .compose(RxUtils.transformer())
                .subscribe(new BaseObserver<DataResponse<GoodsDetailInfo>>(context) {
                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        showError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<GoodsDetailInfo> baseResponse) {
                        view.showGoodsDetail(baseResponse.getData());
                    }
                });
    }
}
