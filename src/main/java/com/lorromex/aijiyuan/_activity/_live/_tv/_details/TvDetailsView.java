/*
 * Callbacks TvDetailsPresenter uses to hand the loaded channel or a load error to the details
 * screen, which TVLiveDetailsActivity implements.
 */
package com.lorromex.aijiyuan._activity._live._tv._details;

import com.lorromex.aijiyuan._activity._live._tv.TvChannel;
import com.wrq.library.base.BaseView;

interface TvDetailsView extends BaseView {
    void showError(int code, String msg);

    void showChannel(TvChannel data);
}
