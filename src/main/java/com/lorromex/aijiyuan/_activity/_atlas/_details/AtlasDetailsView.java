/*
 * Callbacks AtlasDetailsPresenter uses to report collect toggles, submitted comments and comment
 * errors.
 */
package com.lorromex.aijiyuan._activity._atlas._details;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

interface AtlasDetailsView extends BaseView {
    void onCommentSubmitted(AttentionResult msg);

    void onError(int code, String msg);

    void onCollectChanged();
}
