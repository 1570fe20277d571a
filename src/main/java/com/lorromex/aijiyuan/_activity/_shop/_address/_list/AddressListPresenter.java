/*
 * Runs the address list's three network calls (fetch, delete and update) and reports each outcome
 * to the bound AddressListView. Each call builds its parameters in a LinkedHashMap, applies
 * RxUtils.applySchedulers and subscribes a BaseObserver whose onSuccess or onFailure calls back
 * into the view or shows a toast. A failed fetch goes to view.onError so the list can show it.
 * Failed deletes and updates only show the error text as a toast.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

/**
 * Presenter
 *
 */
public class AddressListPresenter extends BasePresenter<AddressListView> {
    /**
     * 请求收货地址列表
     */
    public void loadAddressList() {
        // The map stays empty, so the fetch sends no filter or paging values.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api()
                .getAddressList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<AddressEntity>>(context) {
                    @Override
                    protected void onFailure(int httpCode, String err) {
                        // Unlike delete and update, a failed fetch is passed to the activity,
                        // which hands it to setListError.
                        view.onError(httpCode, err);
                    }

                    @Override
                    protected void onSuccess(DataResponse<AddressEntity> addressEntityResponse) {
                        // getData supplies the list that the activity passes to setListData.
                        view.showAddressList(addressEntityResponse.getData());
                    }
                });
    }

    /**
     * 删除收货地址
     *
     * @param addressId addressId
     */
    public void deleteAddress(String addressId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Only the address id is sent for a delete.
        map.put("addressId", addressId);
        AjyApplication.api()
                .deleteAddress(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int httpCode, String err) {
                        // The view is not told about a failed delete, so its dialog stays open.
                        showToast(err);
                    }

                    @Override
                    protected void onSuccess(AttentionResult delResult) {
                        view.onDeleteSuccess(delResult);
                    }
                });
    }

    /**
     * @param addressId addressId
     * @param personName personName
     * @param personTel personTel
     * @param address address
     * @param zipCode zipCode
     * @param defaultType defaultType
     */
    public void updateAddress(String addressId, String personName, String personTel, String address, String zipCode, int defaultType) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // LinkedHashMap keeps these keys in insertion order, from addressId through defaultType.
        map.put("addressId", addressId);
        map.put("personName", personName);
        map.put("personTel", personTel);
        map.put("address", address);
        map.put("zipCode", zipCode);
        map.put("defaultType", defaultType);
        AjyApplication.api()
                .updateAddress(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int httpCode, String err) {
                        // A failed update only shows a toast and does not call the view, so the
                        // list screen stays open.
                        showToast(err);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        view.onUpdateSuccess(attentionResult);
                    }
                });
    }
}
