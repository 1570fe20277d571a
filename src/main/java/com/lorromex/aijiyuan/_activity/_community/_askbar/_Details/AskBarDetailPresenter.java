/*
 * Requests one page of an ask's detail, including that page of questions, and passes the single
 * AskBarDetail result, or the failure, to the attached AskBarDetailView.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.Map;

class AskBarDetailPresenter extends BasePresenter<AskBarDetailView> {

    public void loadDetail(String id,int page) {
        // Insertion order is page, askId, size, with size fixed at 20. Each page's reply is a
        // whole AskBarDetail that carries that page's questions.
        Map<String,Object> params=new LinkedHashMap<>();
        params.put("page",page);
        params.put("askId",id);
        params.put("size",20);
        // The explicit type argument on applySchedulers fixes the stream type to
        // BaseResponse<AskBarDetail> for the observer below.
        AjyApplication.getApiService().getAskDetail(params).compose(RxUtils.<BaseResponse<AskBarDetail>>applySchedulers()).subscribe(new BaseObserver<BaseResponse<AskBarDetail>>(context) {
            @Override
            protected void onFailure(int code, String message) {
                view.showError(code,message);
            }

            @Override
            protected void onSuccess(BaseResponse<AskBarDetail> response) {
                view.showDetail(response.getData());
            }
        });
    }
}
