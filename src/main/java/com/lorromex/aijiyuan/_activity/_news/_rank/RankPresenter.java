/*
 * Makes two requests to the app API, both run on the shared schedulers. loadTypes fetches the
 * ranking categories, and loadUsers fetches one page of users for one category. Each request
 * reports its data on success, or its code and message on failure, to the matching pair of
 * RankView methods. RankActivity acts on the category pair and RankFragment on the user pair.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class RankPresenter extends BasePresenter<RankView> {
  public void loadTypes() {
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    // The categories request sends an empty parameter map.
    AjyApplication.api().getRankTypes(params)
        .compose(RxUtils.applySchedulers())
        .subscribe(new BaseObserver<DataResponse<DictItem>>(context) {
          @Override
          protected void onFailure(int code, String message) {
            view.showTypesError(code, message);
          }

          @Override
          protected void onSuccess(DataResponse<DictItem> response) {
            view.showTypes(response.getData());
          }
        });
  }

  public void loadUsers(int page, String dictValue) {
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    // The page size is fixed at 20; page comes from the caller's paging state.
    params.put("dictValue", dictValue);
    params.put("page", page);
    params.put("size", 20);
    AjyApplication.api().getRankUsers(params)
        .compose(RxUtils.applySchedulers())
        .subscribe(new BaseObserver<DataResponse<FocusUser>>(context) {
          @Override
          protected void onFailure(int code, String message) {
            view.showRankUsersError(code, message);
          }

          @Override
          protected void onSuccess(DataResponse<FocusUser> response) {
            view.showRankUsers(response.getData());
          }
        });
  }
}
