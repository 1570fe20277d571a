/*
 * Callbacks ShortVideoPresenter uses to deliver a loaded page, a load error, or a completed
 * delete.
 */
package com.lorromex.aijiyuan._activity._video._all;

import com.wrq.library.base.BaseView;

import java.util.List;

public interface ShortVideoView extends BaseView {
    void onListLoaded(List<VideoItem> data);

    void onListFailed(int code, String msg);

    void onDeleteSuccess();
}
