/*
 * Callbacks TvPresenter uses to deliver the channel list or a load error to its screen.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import com.wrq.library.base.BaseView;

import java.util.List;

interface TvView extends BaseView {
    void showError(int code, String msg);

    void showChannels(List<TvChannel> data);
}
