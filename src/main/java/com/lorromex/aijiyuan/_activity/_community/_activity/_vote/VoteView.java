/*
 * Callbacks that VotePresenter invokes with the outcome of its list and vote requests.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.base.BaseView;

interface VoteView extends BaseView {
    void showVoteError(int errorCode, String msg);

    void showVoteListError(int errorCode, String msg);

    /**
     * position is the same index that was given to VotePresenter.submitVote.
     */
    void onVoteSuccess(BaseResponse result, int position);

    void showVoteList(VoteResult result);
}
