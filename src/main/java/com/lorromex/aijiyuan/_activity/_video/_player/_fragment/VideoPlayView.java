/*
 * Callbacks the presenter calls on the fragment: one success and one error callback for each of
 * the list and collect requests.
 */
package com.lorromex.aijiyuan._activity._video._player._fragment;

import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface VideoPlayView extends BaseView {

    /**
     * pos is the row index given to collectVideo.
     */
    void onCollectSuccess(AttentionResult result, int pos);

    void onCollectError(int code, String ex);

    void onVideoListLoaded(List<VideoItem> list);

    void onVideoListError(int code, String ex);
}
