/*
 * Issues the two vote-related network calls and forwards each outcome to VoteView. Each call
 * builds a parameter map, sends it through the api obtained from AjyApplication, and moves the
 * work onto the schedulers from RxUtils.applySchedulers. A BaseObserver then routes the result to
 * the failure or success callback. Both methods use the view and context fields inherited from
 * BasePresenter.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class VotePresenter extends BasePresenter<VoteView> {
    public void loadVoteList(String activityId, String typeId) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("activityId", activityId);
        map.put("typeId", typeId);
        AjyApplication.api().getVoteList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<VoteResult>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        view.showVoteListError(errorCode, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<VoteResult> babaseBean) {
                        // Only the unwrapped payload reaches the view, not the response wrapper.
                        view.showVoteList(babaseBean.getData());
                    }
                });
    }

    /**
     * 投票
     *
     * @param voteId     选项ID
     * @param activityId 活动ID
     */
    public void submitVote(String voteId, String activityId, int position) {
        // position is never sent to the server; it is only carried through to onVoteSuccess so the
        // view knows which list row was voted.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("voteId", voteId);
        map.put("activityId", activityId);
        AjyApplication.api().vote(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        view.showVoteError(errorCode, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult babaseBean) {
                        // onVoteSuccess is declared to take a BaseResponse, so AttentionResult
                        // must be a BaseResponse type for this call to compile.
                        view.onVoteSuccess(babaseBean, position);
                    }
                });
    }
}
