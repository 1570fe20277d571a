/*
 * Asks the app API for the types of one page and runs the call on the shared schedulers. On
 * success it passes the response data to showTypes. On failure it calls showError, and the failure
 * code and message are not used.
 */
package com.lorromex.aijiyuan._activity._news._fuse._type;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class FuseTypePresenter extends BasePresenter<FuseTypeView> {
  public void loadTypes(String pageId) {
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    // The server reads the page under the key "pageId".
    params.put("pageId", pageId);
    AjyApplication.api().getFuseTypes(params)
        .compose(RxUtils.applySchedulers())
        .subscribe(new BaseObserver<DataResponse<ArticlePageType>>(context) {
          @Override
          protected void onFailure(int code, String message) {
            view.showError();
          }

          @Override
          protected void onSuccess(DataResponse<ArticlePageType> response) {
            view.showTypes(response.getData());
          }
        });
  }
}
