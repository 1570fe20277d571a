/*
 * Callbacks that AddressListPresenter uses to hand fetch, delete and update results, and fetch
 * errors, back to the list screen.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface AddressListView extends BaseView {
    void showAddressList(List<AddressEntity> addressList);

    void onDeleteSuccess(AttentionResult attentionResult);

    void onUpdateSuccess(AttentionResult attentionResult);

    void onError(int httpCode, String err);
}
