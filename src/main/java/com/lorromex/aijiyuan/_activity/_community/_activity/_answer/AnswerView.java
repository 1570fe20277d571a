/*
 * Callbacks the presenter uses to report question loading and answer submission, each with a
 * failure path and a success path.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

interface AnswerView extends BaseView {
    void onLoadFailed(int code, String error);

    void onSubmitFailed(int code, String message);

    void onSubmitSuccess(AttentionResult result);

    void onQuestionsLoaded(QuestionSet result);
}
