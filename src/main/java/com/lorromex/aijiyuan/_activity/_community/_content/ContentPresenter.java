/*
 * Sends the post screen's network requests (toggling a bookmark, loading a page of posts, deleting
 * a post) and reports the results to the attached ContentView. Each method builds an
 * insertion-ordered parameter map and runs the API call through RxUtils.applySchedulers. It
 * handles the answer in a BaseObserver built with the presenter's context, relying on the view and
 * context supplied by BasePresenter. Failures reach the view as a toast or an error callback.
 * Successes reach it as view callbacks or as a list wrapped in ContentListData.
 */
package com.lorromex.aijiyuan._activity._community._content;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentPresenter extends BasePresenter<ContentView> {
    //收藏/取消收藏
    public void updateCollection(String infoId, int isCollection) {
        // Only infoId is sent. The isCollection argument is never sent to the server; it is only
        // echoed to the view on success.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("infoId", infoId);

        AjyApplication.api().collectInfo(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult baseResponse) {
                        view.onCollectionChanged(isCollection);
                    }
                });
    }

    //加载数据
    public void loadInfoList(int page, String typeId, int type, String otherId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("size", 20);

        // Added to the parameters only for the type 1 and type 2 endpoints below.
        int sysFlag = 4;

        // Type 0 uses its own endpoint and response shape and returns early. For example, page 1
        // with a null typeId sends just page=1 and size=20.
        if (type == 0) {
            if (typeId != null) {
                params.put("typeId", typeId);
            }

            AjyApplication.api().getContentList(params).compose(RxUtils.applySchedulers())
                    .subscribe(new BaseObserver<BaseResponse<ContentListData>>(context) {

                        @Override
                        protected void onFailure(int code, String msg) {
                            hideLoading();
                            view.showError(code, msg);
                        }

                        @Override
                        protected void onSuccess(BaseResponse<ContentListData> response) {
                            hideLoading();
                            view.showData(response.getData());
                        }
                    });

            return;
        }

        // This is the endpoint for any type other than 0, 1 or 2, which also gets no sysFlag.
        // Example: type 1, otherId null and page 2 posts page=2, size=20 and sysFlag=4 to
        // api/user/myPublish.
        String url = "api/info/index";
        if (type == 1) {
            url = "api/user/myPublish";
            if (otherId != null) {
                params.put("otherId", otherId);
            }

            params.put("sysFlag", sysFlag);
        } else if (type == 2) {
            url = "api/user/myCollection";

            params.put("sysFlag", sysFlag);
        }

        AjyApplication.api().getInfoList(url, params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<ContentInfo>>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<ContentInfo> response) {
                        // Wraps the plain list so that both branches hand the view the same
                        // ContentListData type.
                        ContentListData listData = new ContentListData();
                        listData.setInfoList(response.getData());

                        view.showData(listData);
                    }
                });
    }

    //删除资讯
    public void deleteInfo(String infoId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("infoId", infoId);

        // Only success or failure is used; the AttentionResult content is never read.
        AjyApplication.api().removeInfo(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // hideDialog runs before the message in both outcomes. onDeleteSuccess
                        // fires only after a successful removal.
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult baseResponse) {
                        hideLoading();
                        showToast("已删除！");

                        view.onDeleteSuccess();
                    }
                });
    }
}
