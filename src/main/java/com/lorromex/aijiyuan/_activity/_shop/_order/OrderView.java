/*
 * Callbacks the order presenter uses to deliver a loaded page, a page-load failure and a
 * successful write-off to the screen.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

interface OrderView extends BaseView {
    void showOrders(List<OrderItem> datas);

    void showRequestError(int errorCode, String errorMsg);

    void onConvertSuccess(AttentionResult result);
}
