/*
 * Fetches the convenience page data from the app's API with an empty parameter map, applies the
 * shared scheduler transformer, and forwards the outcome to the attached ConvenientView.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ConvenientPresenter extends BasePresenter<ConvenientView> {

    public void loadData(){
        LinkedHashMap<String, Object> hashMap1 = new LinkedHashMap<>();
        AjyApplication.api().getConvenientList(hashMap1)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ConvenientData>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onLoadError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<ConvenientData> model) {
                        view.onDataLoaded(model.getData());
                    }
                });
    }
}
