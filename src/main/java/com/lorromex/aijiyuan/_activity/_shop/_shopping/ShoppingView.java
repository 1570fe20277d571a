/*
 * Callbacks the shopping presenter uses to deliver a loaded goods page or a load error to the
 * screen.
 */
package com.lorromex.aijiyuan._activity._shop._shopping;

import com.lorromex.aijiyuan._activity._shop.ShopData;
import com.wrq.library.base.BaseView;

interface ShoppingView extends BaseView {
    void showShopInfo(ShopData info);

    void showError(int error, String errorMsg);
}
