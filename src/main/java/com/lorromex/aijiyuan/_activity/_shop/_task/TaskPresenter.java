/*
 * Issues the three task-screen requests and forwards each result to TaskView. loadTasks delivers
 * the whole list with the points total to showTasks, or the error to showError. claimReward sends
 * the given type and passes the returned item to openTaskUrl. checkInfluencerAuth sends action 1
 * and passes the returned flag to handleAuth. A failure in either of these last two only shows a
 * toast, so the list stays as it was.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class TaskPresenter extends BasePresenter<TaskView> {
    public void loadTasks() {
        // The map stays empty, so the request carries no parameters.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getTaskList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<TaskResult>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<TaskResult> data) {
                        view.showTasks(data.getData());
                    }

                    @Override
                    protected void onFailure(int error, String errorMsg) {
                        view.showError(error, errorMsg);
                    }
                });
    }

    public void claimReward(int type) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        AjyApplication.api().getTaskUrl(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<BannerItem>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<BannerItem> data) {
                        view.openTaskUrl(data.getData());
                    }

                    @Override
                    protected void onFailure(int error, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    public void checkInfluencerAuth() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("action", 1);
        AjyApplication.api().checkAuth(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> t) {
                        // The Boolean payload is unboxed into handleAuth's primitive parameter.
                        view.handleAuth(t.getData());
                    }

                    @Override
                    protected void onFailure(int error, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }
}
