/*
 * Callbacks that VoteDetailPresenter invokes with the outcome of a vote request.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

public interface VoteDetailView extends BaseView {

    void showVoteError(int errorCode, String msg);

    void onVoteSuccess(AttentionResult result);
}
