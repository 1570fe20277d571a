/*
 * Callbacks that VideoPlayPresenter uses to return results: a failure message, the row index of a
 * successful like, and a page of videos or its error.
 */
package com.lorromex.aijiyuan._activity._video._player._activity;

import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface VideoPlayView extends BaseView {
    void showMessage(int code, String message);

    void onCollectSuccess(AttentionResult resultBean, int p);

    void showVideoList(List<VideoItem> list);

    void showListError(int errorCode, String message);
}
