/*
 * Sends a single vote request for the detail screen and reports the outcome to VoteDetailView.
 * voteId and activityId are put into an ordered map, and the call runs on the schedulers from
 * RxUtils.applySchedulers. BaseObserver then delivers either the error code and message or the
 * result.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class VoteDetailPresenter extends BasePresenter<VoteDetailView> {
    public void submitVote(String voteId, String activityId) {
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
                        // The result is handed over unchanged. Unlike VotePresenter, no list
                        // position is involved.
                        view.onVoteSuccess(babaseBean);
                    }
                });
    }
}
