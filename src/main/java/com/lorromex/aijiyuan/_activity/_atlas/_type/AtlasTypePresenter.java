/*
 * Builds the list and delete requests for the gallery fragment and sends the results back through
 * AtlasTypeView. Both requests go through the shared api and RxUtils.applySchedulers. List
 * failures go to showError, and delete failures go to a toast.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class AtlasTypePresenter extends BasePresenter<AtlasTypeView> {

  public void loadList(int page, int typeId, int flag, String otherId) {
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    params.put("page", page);
    params.put("size", 20);
    String url = "api/photo/list";
    // The flag chooses the endpoint: 0 keeps api/photo/list with typeId, 1 uses myPublish with
    // sysFlag and an optional otherId, and 2 uses myCollection; any other value sends only page
    // and size to api/photo/list.
    if (flag == 0) {
      params.put("typeId", typeId);
    } else if (flag == 1) {
      url = "api/user/myPublish";
      params.put("sysFlag", 5);
      // Without otherId the key is left out of the request entirely rather than sent as null.
      if (otherId != null) {
        params.put("otherId", otherId);
      }
    } else if (flag == 2) {
      url = "api/user/myCollection";
      params.put("sysFlag", 5);
    }
    AjyApplication.api()
        .getPageList(url, params)
        .compose(RxUtils.applySchedulers())
        .subscribe(
            new BaseObserver<DataResponse<AtlasItem>>(context) {
              @Override
              protected void onFailure(int errCode, String msg) {
                view.showError(errCode, msg);
              }

              @Override
              protected void onSuccess(DataResponse<AtlasItem> data) {
                view.showList(data.getData());
              }
            });
  }

  public void deletePhoto(String photoId) {
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    params.put("photoId", photoId);
    AjyApplication.api()
        .deletePhoto(params)
        .compose(RxUtils.applySchedulers())
        .subscribe(
            new BaseObserver<AttentionResult>(context) {
              @Override
              protected void onFailure(int errCode, String msg) {
                // Calling hideLoading on both outcomes closes the loading indicator the fragment
                // showed before it called deletePhoto.
                hideLoading();
                showToast(msg);
              }

              @Override
              protected void onSuccess(AttentionResult data) {
                hideLoading();
                showToast("已删除！");
                // removeItem runs only after the server confirms the delete, so a failed delete
                // leaves the row in place.
                view.removeItem();
              }
            });
  }
}
