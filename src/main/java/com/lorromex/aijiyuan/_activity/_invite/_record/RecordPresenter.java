/*
 * Requests one page of invite records through the app API, with schedulers applied by RxUtils. The
 * result is passed to the attached view: success goes to showRecordList and failure goes to
 * showError.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class RecordPresenter extends BasePresenter<RecordView> {

    public void loadRecords(int loadPage) {
        // LinkedHashMap keeps the parameters in insertion order, page first and then size.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("page", loadPage);
        // Page size is fixed at 20, so page 3 asks for records 41 to 60.
        params.put("size", 20);
        AjyApplication.api()
                .getInviteRecords(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RecordResult>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<RecordResult> data) {
                        // Loading is hidden in both branches, so the indicator ends whether the
                        // call succeeds or fails.
                        RecordPresenter.this.hideLoading();
                        // Passes the response payload on unchanged.
                        RecordPresenter.this.view.showRecordList(data.getData());
                    }

                    @Override
                    protected void onFailure(int errCode, String msg) {
                        RecordPresenter.this.hideLoading();
                        RecordPresenter.this.view.showError(errCode, msg);
                    }
                });
    }


}
