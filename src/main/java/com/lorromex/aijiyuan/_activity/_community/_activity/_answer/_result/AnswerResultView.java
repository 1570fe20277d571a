/*
 * The two callbacks through which AnswerResultPresenter reports a loaded result or a failure.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer._result;

import com.wrq.library.base.BaseView;

interface AnswerResultView extends BaseView {
    void showResult(AnswerResult result);

    void showError(int code, String msg);
}
