/*
 * Callbacks from ConvenientPresenter: one carries the loaded page data, the other an error code
 * and message.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import com.wrq.library.base.BaseView;

public interface ConvenientView extends BaseView {

    void onDataLoaded(ConvenientData data);

    void onLoadError(int code, String msg);
}
