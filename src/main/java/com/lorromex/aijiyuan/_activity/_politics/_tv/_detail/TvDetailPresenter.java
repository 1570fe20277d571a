/*
 * Sends the TV detail screen's network requests and hands each reply to PoliticsTvDetailView or to
 * a toast. Each method builds an ordered parameter map, calls the matching api() endpoint and
 * applies RxUtils.applySchedulers. It then subscribes a BaseObserver whose onSuccess and onFailure
 * decide what the view sees. The methods share no state beyond the view and context held by
 * BasePresenter, so they can be called in any order.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class TvDetailPresenter extends BasePresenter<PoliticsTvDetailView> {

    /**
     * Posts an action on an item. On success it calls onCountChanged with the same type and the
     * caller's position, so the view can update the row the action came from; position itself is
     * never sent to the server.
     */
    public void submitAction(int position, String id, int type, int action) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("action",action);

        AjyApplication.api().submitAction(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult result) {
                       view.onCountChanged(type,position);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Publishes a comment tied to the playback point rollTime. Both outcomes hide the loading
     * indicator, which this method does not show itself. Success only shows a toast; it does not
     * reload the comment list.
     */
    public void publishPolitics(String polId, String content, double rollTime) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("polId", polId);
        params.put("content", content);
        params.put("rollTime", rollTime);
        AjyApplication.api()
                .publishTvComment(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult result) {
                        hideLoading();
                        showToast("发布成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Fetches one page of comments, 20 per page, and passes the body's data to showDetail.
     * Failures go to onRequestFailed instead of a toast, so the view can react to the code.
     */
    public void loadTvComments(String tvId, int page) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("tvId", tvId);
        params.put("page", page);
        params.put("size", 20);
        AjyApplication.api().getTvCommentList(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PoliticsTvDetail>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<PoliticsTvDetail> data) {
                        view.showDetail(data.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onRequestFailed(code,msg);
                    }
                });
    }

    /**
     * Asks for page 1 with up to 200 departments in a single request, with no further paging, and
     * passes the list to showDegrees.
     */
    public void loadSelectList() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("size",200);
        AjyApplication.api().getDepartmentList(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<DepartmentItem>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<DepartmentItem> result) {
                        view.showDegrees(result.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }


}
