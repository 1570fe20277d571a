/*
 * Callbacks the comment presenter makes on PodcastCommentChildActivity: post errors, a loaded
 * page, a load failure, a successful post and a row to remove.
 */
package com.lorromex.aijiyuan._activity._podcast._comment;

import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.base.BaseView;

import java.util.List;

interface PodcastCommentView extends BaseView {
    void showError(int code, String msg);

    void showComments(List<Comment> list);

    void showLoadError(int code, String msg);

    void onCommentPosted();

    void removeComment(int position);
}
