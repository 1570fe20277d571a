/*
 * Fetches one page of live scenes from the application's API and delivers it to the attached
 * SceneView, as the item list on success or as the code and message on failure. Requests run
 * through RxUtils' shared schedulers and a BaseObserver built with the presenter's context.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ScenePresenter extends BasePresenter<SceneView> {
    public void loadScenes(int page) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // This list pages with pageNum and pageSize, unlike the news list's page and size, and the
        // page size is fixed at 20.
        params.put("pageNum", page);
        params.put("pageSize", 20);
        AjyApplication.api().getSceneList(params).
                compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<LiveSceneItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<LiveSceneItem> response) {
                        view.showScenes(response.getData());
                    }
                });
    }
}
