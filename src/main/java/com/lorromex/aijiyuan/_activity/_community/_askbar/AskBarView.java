/*
 * Callbacks AskBarPresenter uses to deliver a loaded page of asks, or a failure code and message.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import com.wrq.library.base.BaseView;

import java.util.List;

interface AskBarView extends BaseView {
    void showAskList(List<AskInfo> list);

    void showError(int code, String message);
}
