/*
 * Lists the callbacks the comment presenter drives, with separate error paths for posting versus
 * page loading, plus list updates.
 */
package com.lorromex.aijiyuan._activity._news._comment;

import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.base.BaseView;

import java.util.List;

interface CommentView extends BaseView {

    void showError(int code, String message);

    void showComments(List<Comment> comments);

    void showLoadError(int code, String message);

    void showCommentAdded();

    void removeComment(int position);
}
