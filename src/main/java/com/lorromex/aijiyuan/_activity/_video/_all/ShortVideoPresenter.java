/*
 * Sends the list and delete requests for the short video screen and reports the results to a
 * ShortVideoView. loadVideoList picks an endpoint and parameters from the flag, then forwards
 * either the data list or the error code and message. deleteVideo hides the loading state the view
 * showed and toasts the outcome; it calls onDeleteSuccess only on success. Both requests pass
 * through RxUtils.applySchedulers before subscribing.
 */
package com.lorromex.aijiyuan._activity._video._all;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.log.Logger;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {

    public void loadVideoList(int page, int flag, String otherId, String typeId) {
        // Default endpoint, kept for flag 0 and for any flag other than 1 or 2. In that second
        // case no typeId is sent.
        String url = "api/video/videoList";
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The same paging values go out under two key pairs. Example: flag 1, page 2 and a null
        // otherId send pageSize 20, pageNum 2, size 20, page 2 and sysFlag 3 to
        // api/user/myPublish, in that insertion order.
        map.put("pageSize", 20);
        map.put("pageNum", page);
        map.put("size", 20);
        map.put("page", page);
        if (flag == 0) {// videos of a category
            map.put("typeId", typeId);
        } else if (flag == 1) {// videos published by a user
            if (otherId != null)
                map.put("otherId", otherId);
            map.put("sysFlag", 3);
            url = "api/user/myPublish";
        } else if (flag == 2) {// collected videos
            map.put("sysFlag", 3);
            url = "api/user/myCollection";
        }
        AjyApplication.getApiService().getVideoList(url, map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onListFailed(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<VideoItem> dataResponse) {
                        Logger.debug("videoListSize", String.valueOf(dataResponse.getData().size()));
                        view.onListLoaded(dataResponse.getData());
                    }
                });
    }

    public void deleteVideo(String videoId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("videoId", videoId);
        AjyApplication.getApiService().deleteVideo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        hideLoading();
                        showToast("已删除！");
                        view.onDeleteSuccess();
                    }
                });
    }
}
