/*
 * Issues the network requests for the department screen and passes each result to
 * PoliticsDepartView: banners, the department strip, a page of posts, and like or unlike
 * submissions. Each call builds a LinkedHashMap of parameters, runs the API observable through
 * RxUtils.applySchedulers and handles the reply in a BaseObserver whose onSuccess and onFailure
 * call back into the view. The requests are independent and share only the view and context
 * inherited from BasePresenter.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.log.Logger;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class PoliticsDepartPresenter extends BasePresenter<PoliticsDepartView> {

    /**
     * Sends no parameters; a failure asks the view for its empty state rather than showing a
     * toast.
     */
    public void loadBanners(){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getBanners(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PoliticsDepartBanner>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<PoliticsDepartBanner> response) {
                        view.showBanners(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showEmpty();
                    }
                });
    }


    /**
     * Fetches page 1 with size 200 in one request, so at most 200 departments reach the strip.
     */
    public void loadDegrees(){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", 1);
        map.put("size", 200);
        AjyApplication.api()
                .getDepartments(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<DepartmentItem>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<DepartmentItem> response) {
                        view.showDegrees(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * flag selects the endpoint and extra parameters; page size is fixed at 20 and pageIndex comes
     * from the list's paging.
     */
    public void loadPosts(String otherId, int pageIndex, int flag, String keyword){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        String api;
        map.put("page", pageIndex);
        map.put("size", 20);

        switch (flag){
            // default shares case 0, so any flag not listed, such as 3, loads the department list.
            default:
            case 0:
                api = "api/politics/depList";
                break;
            case 1:
                api = "api/user/myPublish";
                // otherId is added only when non-null; sysFlag 2 goes with both flag 1 and flag 2.
                if(otherId != null){
                    map.put("otherId", otherId);
                }
                map.put("sysFlag", 2);
                break;
            case 2:
                api = "api/user/myCollection";
                map.put("sysFlag", 2);
                break;
            case 4:
                api = "api/common/search";
                map.put("type", 2);
                map.put("keyword", keyword);
                break;
        }
        Logger.debug(map.toString());
        AjyApplication.api()
                .getPosts(api, map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PoliticsDepartPost>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<PoliticsDepartPost> response) {
                        view.showPosts(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure is toasted here and also reported to the view through
                        // onRequestFailed.
                        showToast(msg);
                        view.onRequestFailed(code, msg);
                    }
                });
    }

    /**
     * The fragment calls this with type 1 for praise and 2 for unlike; position is the post's data
     * index and is only echoed back to updateLikeState on success, which flips the local state.
     */
    public void submitLikeAction(int position, String id, int type, int action) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("action", action);

        AjyApplication.api()
                .submitLike(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        view.updateLikeState(type, position);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

}
