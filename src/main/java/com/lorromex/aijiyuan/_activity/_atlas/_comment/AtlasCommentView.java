package com.lorromex.aijiyuan._activity._atlas._comment;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

/**
 * Callbacks of AtlasCommentPresenter. The position in onCommentPublished is whatever the caller
 * passed to publishComment.
 */
public interface AtlasCommentView extends BaseView {
    void onCommentPublished(AttentionResult result, int position);

    void onCommentFailed(int code, String error);

    void showComments(List<AtlasComment> comments);

    void onListFailed(int code, String error);
}
