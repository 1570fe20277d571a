/*
 * Callbacks through which PodcastPresenter delivers loaded podcast data or a load error.
 */
package com.lorromex.aijiyuan._activity._podcast;

import com.wrq.library.base.BaseView;

interface PodcastView extends BaseView {
    void onPodcastsLoaded(PodcastInfo info);

    void onLoadError(int statusCode, String errMsg);
}
