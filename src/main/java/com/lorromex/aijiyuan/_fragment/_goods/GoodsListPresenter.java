/*
 * Requests one page of goods, 20 items per page, from the app's API and forwards either the data
 * or the error code and message to the attached GoodsListView. The request runs through the shared
 * scheduler transformer; context and view come from BasePresenter.
 */
package com.lorromex.aijiyuan._fragment._goods;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class GoodsListPresenter extends BasePresenter<GoodsListView> {

    public void loadGoods(int pageNum) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        // The page number is sent as given. GoodsListFragment passes its page counter, and page 1
        // is the one that triggers its layout switch.
        hashMap.put("page", pageNum);
        hashMap.put("size", 20);
        AjyApplication.api().getGoodsList(hashMap)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<GoodsListData>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<GoodsListData> model) {
                        view.onDataLoaded(model.getData());
                    }
                });
    }
}
