/*
 * Callbacks VideoCommentPresenter uses to report comment posting and list loading to the screen.
 * position echoes the value given to addComment.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface VideoCommentView extends BaseView {
    void onAddCommentSuccess(AttentionResult data, int position);
    void onAddCommentFailed(int errorCode, String errorMsg);
    void showComments(List<VideoComment> commentList);
    void showCommentsFailed(int errorCode, String errorMsg);
}
