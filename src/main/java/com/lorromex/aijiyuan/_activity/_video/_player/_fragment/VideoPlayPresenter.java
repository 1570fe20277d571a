/*
 * Sends the video-list and collect requests, runs them through RxUtils.applySchedulers, and
 * reports each result to the view as one success or one error callback. The list request asks for
 * 20 videos of one typeId for a given page. The collect request sends only the video id and
 * returns the row position it was given, so the fragment knows which row to update.
 */
package com.lorromex.aijiyuan._activity._video._player._fragment;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {
    public void loadVideoList(int pageNum, String typeId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // A fixed page size of 20; the fragment's page number picks which block is returned.
        map.put("pageSize", 20);
        map.put("pageNum", pageNum);
        map.put("typeId", typeId);
        AjyApplication.api().getVideoList("api/video/videoList", map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<VideoItem>>(context) {
                    @Override
                    protected void onFailure(int code, String ex) {
                        view.onVideoListError(code, ex);
                    }

                    @Override
                    protected void onSuccess(DataResponse<VideoItem> data) {
                        view.onVideoListLoaded(data.getData());
                    }
                });
    }

    /**
     * pos is passed back unchanged, so the success callback updates the row that was requested
     * even if the user has scrolled since. The fragment calls this both to collect and to
     * un-collect.
     */
    public void collectVideo(String videoId, final int pos) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("videoId", videoId);
        AjyApplication.api().collectVideo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String ex) {
                        view.onCollectError(code, ex);
                    }

                    @Override
                    protected void onSuccess(AttentionResult data) {
                        view.onCollectSuccess(data, pos);
                    }
                });
    }
}
