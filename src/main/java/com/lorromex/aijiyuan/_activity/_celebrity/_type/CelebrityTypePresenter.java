/*
 * Requests one page of celebrities for a type and forwards the outcome to the attached
 * CelebrityTypeView. Each call builds the query parameters, runs getCelebrityList through RxUtils'
 * scheduler transform, and reports either the list or the error code and message.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class CelebrityTypePresenter extends BasePresenter<CelebrityTypeView> {
	public void loadCelebrities(int page, String typeId) {
		LinkedHashMap<String, Object> params = new LinkedHashMap<>();
		params.put("page", page);
		// The page size is fixed at 20; only the page number comes from the fragment's paging
		// state.
		params.put("size", 20);
		params.put("typeId", typeId);

		AjyApplication.api().getCelebrityList(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<DataResponse<Celebrity>>(context) {
			@Override
			protected void onFailure(int errCode, String errMessage) {
				CelebrityTypePresenter.this.view.showError(errCode, errMessage);
			}

			@Override
			protected void onSuccess(DataResponse<Celebrity> model) {
				// getData() is handed straight to the view, which passes it on to setListData.
				CelebrityTypePresenter.this.view.showCelebrities(model.getData());
			}
		});
	}
}
