/*
 * Loads one page of departments for the selection screen. fetchDepartments sends the page number
 * with a fixed size of 20. On failure its observer shows a toast and reports the error to the
 * view; on success it passes the response's data list to showDepartments.
 */
package com.lorromex.aijiyuan._activity._politics._select;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class DepartmentSelectPresenter extends BasePresenter<DepartmentSelectView> {
    public void fetchDepartments(int page) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("size", 20);
        AjyApplication.api().getDepartmentList(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<DepartmentItem>>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        // This toast is shown in addition to whatever the view does with the same
                        // error in showError.
                        DepartmentSelectPresenter.this.showToast(msg);
                        DepartmentSelectPresenter.this.view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<DepartmentItem> data) {
                        DepartmentSelectPresenter.this.view.showDepartments(data.getData());
                    }
                });
    }
}
