package com.lorromex.aijiyuan._activity._video._record;

import com.wrq.library.base.BaseView;

/**
 * Result of joining the recorded segments into one clip.
 */
public interface VideoRecordView extends BaseView {
    /**
     * 合成成功
     */
    void onClipReady(String clipPath);

    /**
     * 合成失败
     */
    void onClipFailed();
}
