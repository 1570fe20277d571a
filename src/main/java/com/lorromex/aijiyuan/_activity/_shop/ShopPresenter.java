/*
 * Fetches the shop data and routes the outcome to a ShopView: it calls getShopInfo, applies
 * RxUtils schedulers and subscribes with a BaseObserver whose success and failure callbacks
 * forward to the view.
 */
package com.lorromex.aijiyuan._activity._shop;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ShopPresenter extends BasePresenter<ShopView> {

    public void requestShop() {
        // The request always sends this map empty.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getShopInfo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ShopInfo>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<ShopInfo> response) {
                        // The payload is passed on unchanged, and showShopInfo reads its lists, so
                        // it expects non-null data.
                        ShopPresenter.this.view.showShopInfo(response.getData());
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        ShopPresenter.this.view.showError(errorCode, errorMsg);
                    }
                });
    }
}
