/*
 * Callbacks through which ModificationPresenter reports whether a profile-field save failed, with
 * its status and message, or succeeded.
 */
package com.lorromex.aijiyuan._activity._personal._modification;

import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

public interface ModificationView extends BaseView {
    void onSaveError(int statusCode, String errMsg);

    void onSaveSuccess(AttentionResult attentionResult);
}
