/*
 * Callbacks the program presenter uses to deliver a podcast or a failure.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import com.wrq.library.base.BaseView;

interface PodcastProgramView extends BaseView {
    void showProgramInfo(PodcastProgramData data);

    void showError(int code, String msg);
}
