/*
 * Callbacks the feedback presenter uses to report a failed submit or to close the page after
 * success.
 */
package com.lorromex.aijiyuan._activity._feedback;

import com.wrq.library.base.BaseView;

interface FeedBackView extends BaseView {
    void showError(int code, String msg);

    /**
     * 关闭页面
     */
    void closePage();
}
