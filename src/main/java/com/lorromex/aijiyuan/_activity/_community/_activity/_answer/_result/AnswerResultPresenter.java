/*
 * Loads one activity's quiz result for AnswerResultView. loadResult sends the activity id as the
 * only request parameter, runs the API call through the shared RxUtils scheduler transformer and
 * subscribes with a BaseObserver. The observer reports a failure code and message or the
 * response's data payload back to the attached view.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer._result;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class AnswerResultPresenter extends BasePresenter<AnswerResultView> {
    public void loadResult(String activityId) {
        // LinkedHashMap keeps parameters in insertion order; with one key it holds {"activityId":
        // id}.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("activityId", activityId);
        AjyApplication.api().getAnswerResult(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AnswerResult>>(context) {
                    @Override
                    protected void onFailure(int resultCode, String msg) {
                        // The view field is inherited from BasePresenter and must be attached
                        // before a response arrives.
                        AnswerResultPresenter.this.view.showError(resultCode, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<AnswerResult> result) {
                        // Only the data payload is forwarded; the rest of the response is
                        // discarded.
                        AnswerResultPresenter.this.view.showResult(result.getData());
                    }
                });
    }
}
