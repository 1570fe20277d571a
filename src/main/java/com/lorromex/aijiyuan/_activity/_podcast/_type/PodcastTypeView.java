/*
 * Callbacks the podcast-type presenter uses to return a list or a failure.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import com.wrq.library.base.BaseView;

interface PodcastTypeView extends BaseView {
    void showError(int code, String msg);

    void showPodcasts(PodcastTypeData data);
}
