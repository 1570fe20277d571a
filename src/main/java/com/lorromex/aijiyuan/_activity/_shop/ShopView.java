/*
 * Callbacks the presenter uses to hand the screen either shop data or an error.
 */
package com.lorromex.aijiyuan._activity._shop;

import com.wrq.library.base.BaseView;

interface ShopView extends BaseView {

    void showShopInfo(ShopInfo info);

    void showError(int errorCode, String errorMsg);
}
