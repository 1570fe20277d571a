/*
 * Callbacks PublishPresenter uses to report how a video upload ended.
 */
package com.lorromex.aijiyuan._activity._video._camera._publish;

import com.wrq.library.base.BaseView;

public interface PublishView extends BaseView {
    void onPublishSuccess();

    void onPublishError(int errorCode, String errorMsg);
}
