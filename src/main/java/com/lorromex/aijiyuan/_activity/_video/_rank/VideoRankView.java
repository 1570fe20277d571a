/*
 * Callbacks that VideoRankPresenter uses to deliver the ranking list, or a failure code and
 * message, to the screen.
 */
package com.lorromex.aijiyuan._activity._video._rank;

import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * 视频排行榜页面View
 *
 */
 interface VideoRankView extends BaseView {

    void showVideos(List<VideoItem> list);

    void showError(int code, String error);
}
