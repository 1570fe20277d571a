/*
 * Callback the presenter uses to hand a loaded item's detail to the screen.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import com.wrq.library.base.BaseView;

public interface GoodsDetailView extends BaseView {
    void showGoodsDetail(GoodsDetailInfo goodsDetailInfo);
}
