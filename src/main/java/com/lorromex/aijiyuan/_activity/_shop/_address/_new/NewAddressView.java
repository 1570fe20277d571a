/*
 * Lets NewAddressPresenter tell its screen that an address was saved.
 */
package com.lorromex.aijiyuan._activity._shop._address._new;

import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

interface NewAddressView extends BaseView {
    void onSaveSuccess(AttentionResult result);
}
