/*
 * Fetches one page of shop goods and hands the result to ShoppingView. loadGoods builds the
 * request parameters and runs the call through the shared scheduler transformer. Success goes to
 * showShopInfo and failure goes to showError.
 */
package com.lorromex.aijiyuan._activity._shop._shopping;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._shop.ShopData;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ShoppingPresenter extends BasePresenter<ShoppingView> {
    public void loadGoods(final int pageNum, final String goodsTitle) {
        // LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNum", pageNum);
        map.put("goodsTitle", goodsTitle);
        // Page size is fixed at 20 whatever the caller asks for; only the page number and the
        // title come from the arguments.
        map.put("pageSize", 20);
        AjyApplication.api().getShopGoodsList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ShopData>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<ShopData> data) {
                        view.showShopInfo(data.getData());
                    }

                    @Override
                    protected void onFailure(int error, String errorMsg) {
                        view.showError(error, errorMsg);
                    }
                });
    }
}
