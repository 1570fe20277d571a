/*
 * Callbacks through which UploadPresenter reports the outcome of an upload to its screen.
 */
package com.lorromex.aijiyuan._activity._video._record;

import com.wrq.library.base.BaseView;

public interface UploadView extends BaseView {
    /**
     * 上传成功
     */
    void onUploadSuccess();

    /**
     * 上传失败
     */
    void onUploadError(int errorType, String error);
}
