/*
 * Fetches the member's user info, which carries the collection categories, and hands it to
 * CollectView. Both outcomes first call hideLoading, then call either showCollections with the
 * response data or showError with the code and message.
 */
package com.lorromex.aijiyuan._activity._collect;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class CollectPresenter extends BasePresenter<CollectView> {
    public void loadCollections(String memberId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The member's own id is sent under the key otherId for getUserInfo.
        params.put("otherId", memberId);

        AjyApplication.api().getUserInfo(params).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<BaseResponse<UserInfo>>(context) {
            @Override
            protected void onFailure(int errCode, String errMessage) {
                CollectPresenter.this.view.hideLoading();
                // hideLoading runs first so the loading indicator is gone before the retry view
                // appears.
                CollectPresenter.this.view.showError(errCode, errMessage);
            }

            @Override
            protected void onSuccess(BaseResponse<UserInfo> model) {
                CollectPresenter.this.view.hideLoading();
                // showCollections reads the collection list from this object at once, so the
                // response data must not be null.
                CollectPresenter.this.view.showCollections(model.getData());
            }
        });
    }
}
