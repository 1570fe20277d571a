/*
 * Callbacks AskPresenter uses to report a failed or successful submission.
 */
package com.lorromex.aijiyuan._activity._community._askbar._ask;

import com.wrq.library.base.BaseView;

interface AskView extends BaseView {
    void showError(int code, String message);

    void onSubmitSuccess();
}
