/*
 * Callbacks that VisualPresenter uses to return a loaded page or an error.
 */
package com.lorromex.aijiyuan._fragment._visual;

import com.wrq.library.base.BaseView;

interface VisualView extends BaseView {
    void onLoadFailed(int code, String msg);

    void onLoadSuccess(VisualData data);
}
