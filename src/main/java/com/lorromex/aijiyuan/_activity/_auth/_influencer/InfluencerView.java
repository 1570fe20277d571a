/*
 * Callbacks that InfluencerPresenter uses to pass upload results, submit results, the loaded
 * application and errors to the screen.
 */
package com.lorromex.aijiyuan._activity._auth._influencer;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface InfluencerView extends BaseView {
    void onUploadSuccess(List<String> data, int type);

    void onSubmitSuccess(AttentionResult result);

    void showApplyInfo(ApplyInfo info);

    void showError(int errorCode, String msg);
}
