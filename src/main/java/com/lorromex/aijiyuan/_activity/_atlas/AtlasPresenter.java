/*
 * Fetches the list of atlas types for the atlas page. On success the list goes to the view's
 * showTypes. On failure the server's message is toasted and the view shows its error state.
 */
package com.lorromex.aijiyuan._activity._atlas;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

/**
 * Loads the atlas types that the atlas page shows as tabs.
 */
class AtlasPresenter extends BasePresenter<AtlasView> {

    public void loadTypes() {
        // The type list takes no parameters, so an empty map is sent.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getAtlasTypes(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PhotoType>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<PhotoType> response) {
                        // The response list is handed over as is; AtlasFragment builds one page
                        // per entry.
                        view.showTypes(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The toast comes before the error view, so the user sees why the list is
                        // missing.
                        showToast(msg);
                        view.showError();
                    }
                });
    }
}
