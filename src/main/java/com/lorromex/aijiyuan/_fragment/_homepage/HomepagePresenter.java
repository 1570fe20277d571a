/*
 * Loads the home screen's data from the app's API and hands each result to the attached
 * HomepageView. Each method builds a request parameter map, applies RxUtils.applySchedulers, and
 * subscribes with a BaseObserver whose onSuccess and onFailure call back into the view. The four
 * calls are independent and may complete in any order.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class HomepagePresenter extends BasePresenter<HomepageView> {

    public void fetchHeaderItem() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Requests the link item of type "0". A failure only shows a toast, and success opens the
        // item through openLink.
        map.put("type", "0");
        AjyApplication.api().getLinkItem(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<BannerItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<BannerItem> response) {
                        view.openLink(response.getData());
                    }
                });
    }

    public void fetchNotices() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sends an empty parameter map. On failure the view shows a fallback notice instead of an
        // error.
        AjyApplication.api().getNotices(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<String>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showNoticesError();
                    }

                    @Override
                    protected void onSuccess(DataResponse<String> response) {
                        view.showNotices(response.getData());
                    }
                });
    }

    public void checkCertify() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sends action 1 to the authority check. The Boolean answer decides in handleCertify
        // between publishing and offering certification.
        map.put("action", 1);
        AjyApplication.api().checkAuthority(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        // The Boolean is unboxed to a boolean when passed on, so a null value
                        // would throw here.
                        view.handleCertify(response.getData());
                    }
                });
    }

    public void fetchCategories() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getCategories(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PageConfig>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // The code and message go to showError, which shows the retry view. On
                        // success the tabs and pages are rebuilt from the returned list.
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<PageConfig> response) {
                        view.showCategories(response.getData());
                    }
                });
    }

}
