/*
 * Makes the exchange screen's three network calls. Each builds a LinkedHashMap of parameters,
 * calls the app-wide API, applies RxUtils.applySchedulers and subscribes with a BaseObserver tied
 * to the presenter's context. A failure shows the returned message as a toast. A success hands the
 * payload to the matching ConvertView callback, which fills the screen or finishes the exchange.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressEntity;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailInfo;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class ConvertPresenter extends BasePresenter<ConvertView> {

    public void loadAddresses() {
        // The map stays empty, so the address list request carries no parameters.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().
                getAddressList(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<AddressEntity>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<AddressEntity> response) {
                        // The list payload goes to showAddresses unchanged; choosing the default
                        // address happens in the view.
                        view.showAddresses(response.getData());
                    }
                });
    }

    public void loadGoodsDetail(String goodsId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The goods id is passed exactly as the activity got it from its intent.
        map.put("goodsId", goodsId);
        AjyApplication.api().
                getGoodsDetail(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<GoodsDetailInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<GoodsDetailInfo> response) {
                        // Only the data part of the response reaches the view.
                        view.showGoodsDetail(response.getData());
                    }
                });
    }

    public void exchangeGoods(String goodsId, String goodsNum, int goodsPrice, String addressId, String goodsType) {
        // LinkedHashMap keeps insertion order, so the parameters go out in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("goodsId",goodsId);
        map.put("goodsNum",goodsNum);
        // The price is put as an int, while the other four values are strings.
        map.put("goodsPrice",goodsPrice);
        map.put("addressId",addressId);
        map.put("goodsType",goodsType);
        AjyApplication.api().
                convertGoods(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult response) {
                        // The view decides what follows a successful exchange; here the presenter
                        // only forwards the result.
                        view.onConvertSuccess(response);
                    }
                });

    }

}
