/*
 * Fetches one page of reporters and passes the list to showReporters, or the code and message to
 * onError.
 */
package com.lorromex.aijiyuan._activity._community._content._reporter;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ReporterPresenter extends BasePresenter<ReporterView> {
	public void loadReporters(int page) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		map.put("page", page);
		// Page size is fixed at 20 regardless of the caller; only the page number comes from
		// ReporterActivity.loadData.
		map.put("size", 20);
		AjyApplication.getApiService().getReporters(map)
			.compose(RxUtils.applySchedulers())
			.subscribe(new BaseObserver<DataResponse<PersonItem>>(context) {
				@Override
				protected void onSuccess(DataResponse<PersonItem> response) {
					view.showReporters(response.getData());
				}
				@Override
				protected void onFailure(int code, String msg) {
					view.onError(code, msg);
				}
			});
	}
}
