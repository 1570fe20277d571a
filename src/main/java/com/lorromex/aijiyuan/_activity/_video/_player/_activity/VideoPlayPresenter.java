/*
 * Sends the like request and the paged video-list request through the app's API and reports each
 * result to VideoPlayView. Both requests run on the schedulers set by RxUtils.applySchedulers, and
 * BaseObserver routes each outcome to onSuccess or onFailure.
 */
package com.lorromex.aijiyuan._activity._video._player._activity;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {
    /**
     * Only the video id is sent. p is kept in the closure and passed back to onCollectSuccess so
     * the activity knows which row to update.
     */
    public void collectVideo(String videoId, int p) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("videoId", videoId);
        AjyApplication.api().collectVideo(map).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.showMessage(code, msg);
            }

            @Override
            protected void onSuccess(AttentionResult resultBean) {
                view.onCollectSuccess(resultBean, p);
            }
        });
    }

    /**
     * Asks for 20 items per page at page number page; the activity passes "-1" as typeId.
     */
    public void loadVideoList(int page, String typeId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageSize", 20);
        map.put("pageNum", page);
        map.put("typeId", typeId);
        AjyApplication.api().getVideoList("api/video/videoList", map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoItem>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                view.showListError(code, msg);
            }

            @Override
            protected void onSuccess(DataResponse<VideoItem> dataResponse) {
                view.showVideoList(dataResponse.getData());
            }
        });
    }
}
