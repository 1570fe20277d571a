/*
 * Callbacks from ShortVideosPresenter: the loaded category list, or an error code with its
 * message.
 */
package com.lorromex.aijiyuan._activity._video._player._container;

import com.lorromex.aijiyuan._activity._video._all.VideoCategory;
import com.wrq.library.base.BaseView;

import java.util.List;

interface ShortVideosView extends BaseView {
    void showCategories(List<VideoCategory> datas);

    void showError(int errorCode, String message);
}
