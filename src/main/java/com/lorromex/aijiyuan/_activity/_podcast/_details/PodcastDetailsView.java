/*
 * Callbacks the details presenter makes on PodcastDetailsActivity, covering the comment list,
 * deletions, a full reload, and the program details with their errors.
 */
package com.lorromex.aijiyuan._activity._podcast._details;

import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.base.BaseView;

import java.util.List;

interface PodcastDetailsView extends BaseView {
    void showError(int code, String msg);

    void showComments(List<Comment> list);

    void showLoadError(int code, String msg);

    void reload();

    void removeComment(int position);

    void showDetailsError(int code, String msg);

    void showDetails(PodcastDetailBean bean);
}
