/*
 * Callbacks AskBarDetailPresenter uses to deliver one page of ask detail, or a failure.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import com.wrq.library.base.BaseView;

interface AskBarDetailView extends BaseView {
    void showError(int code, String message);

    void showDetail(AskBarDetail data);

}
