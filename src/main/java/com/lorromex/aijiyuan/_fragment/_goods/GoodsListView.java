/*
 * Callbacks from GoodsListPresenter, one for a loaded page and one for a failed request.
 */
package com.lorromex.aijiyuan._fragment._goods;

import com.wrq.library.base.BaseView;

interface GoodsListView extends BaseView {

    void onLoadError(int code, String msg);

    void onDataLoaded(GoodsListData data);
}
