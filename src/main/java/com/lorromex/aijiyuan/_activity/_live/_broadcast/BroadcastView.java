package com.lorromex.aijiyuan._activity._live._broadcast;

import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * Callbacks that BroadcastPresenter delivers after loading the radio channels.
 */
public interface BroadcastView extends BaseView {
    void showBroadcasts(List<PodcastInfo.PodcastBroadcast> list);

    void showError(int code, String msg);
}
