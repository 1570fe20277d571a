/*
 * Declares the callbacks ConvertPresenter uses to push results back into the exchange screen, one
 * for each network request it makes.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import com.lorromex.aijiyuan._activity._shop._address._list.AddressEntity;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailInfo;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface ConvertView extends BaseView {
    void showAddresses(List<AddressEntity> addresses);

    void showGoodsDetail(GoodsDetailInfo goodsDetailInfo);

    void onConvertSuccess(AttentionResult response);
}
