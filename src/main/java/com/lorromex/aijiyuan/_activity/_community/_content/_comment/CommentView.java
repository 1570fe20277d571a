/*
 * Callbacks that CommentPresenter uses to report a failed reply, a loaded or failed page of
 * replies, and the end of loading.
 */
package com.lorromex.aijiyuan._activity._community._content._comment;

import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.wrq.library.base.BaseView;

import java.util.List;

interface CommentView extends BaseView {
    void showError(int code, String msg);

    void showCommentList(List<ContentComment> list);

    void showLoadError(int code, String msg);

    void hideLoading();
}
