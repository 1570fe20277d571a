/*
 * Sends a new address to the add-address call and reports the result to NewAddressView. Parameters
 * go into a LinkedHashMap in this order: name, phone, address, zip code, default flag. Success
 * calls onSaveSuccess. Failure only shows the error text as a toast, so the form stays open with
 * its input for another try.
 */
package com.lorromex.aijiyuan._activity._shop._address._new;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

/**
 * Presenter
 *
 */

public class NewAddressPresenter extends BasePresenter<NewAddressView> {
    public void saveAddress(String personName, String personTel, String address, String zipCode, int defaultType) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("personName", personName);
        map.put("personTel", personTel);
        map.put("address", address);
        map.put("zipCode", zipCode);
        // The map holds Object values, so defaultType is stored as a boxed Integer.
        map.put("defaultType", defaultType);
        AjyApplication.api().addAddress(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int httpCode, String err) {
                        showToast(err);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onSaveSuccess(result);
                    }
                });
    }
}
