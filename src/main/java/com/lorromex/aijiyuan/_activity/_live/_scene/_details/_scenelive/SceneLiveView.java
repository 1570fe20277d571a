/*
 * Contract through which the presenter hands the fragment either the message list or an error code
 * and text.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import com.wrq.library.base.BaseView;

import java.util.List;

interface SceneLiveView extends BaseView {
    void showMessages(List<LiveMessage> list);
    void showError(int code, String msg);
}
