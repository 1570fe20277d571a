/*
 * Sends the quiz's two network requests, loading a question set for an activity id and submitting
 * the finished answers, and passes each result or failure back to the attached view. Both build an
 * ordered parameter map, call the application's api and apply RxUtils schedulers. Each reports
 * through BaseObserver callbacks, with view and context inherited from BasePresenter.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class AnswerPresenter extends BasePresenter<AnswerView> {

    public void loadQuestions(String activityID) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("activityId", activityID);
        AjyApplication.api().getQuestions(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<QuestionSet>>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        view.onLoadFailed(code, error);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<QuestionSet> result) {
                        // Unwraps the response so the view receives only the question set.
                        view.onQuestionsLoaded(result.getData());
                    }
                });
    }

    /**
     * answer is the JSON text of the records array, useTime is whole seconds, total is the
     * question count and right is the number graded correct.
     */
    public void submitAnswers(String answer, String activityId, int useTime, int total, int right) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("answer", answer);
        map.put("activityId", activityId);
        map.put("useTime", useTime);
        map.put("totalNum", total);
        map.put("rightNum", right);
        AjyApplication.api().submitAnswer(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String error) {
                        view.onSubmitFailed(code, error);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onSubmitSuccess(result);
                    }
                });
    }
}
