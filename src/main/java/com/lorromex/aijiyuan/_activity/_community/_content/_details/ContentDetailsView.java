package com.lorromex.aijiyuan._activity._community._content._details;

import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * Callbacks the presenter sends its request results to.
 */
interface ContentDetailsView extends BaseView {
    /**
     * 获取详情成功
     */
    void onDetailLoaded(ContentDetail detail);

    /**
     * 获取详情失败
     *
     * @param errId   错误码
     * @param message 错误信息
     */
    void onDetailFailed(int errId, String message);
    /**
     * 添加评论成功
     */
    void onCommentSuccess();

    /**
     * 添加评论失败
     *
     * @param errId   错误码
     * @param message 错误信息
     */
    void onCommentFailed(int errId, String message);

    /**
     * Receives one page of comments for the paged list.
     */
    void onCommentsLoaded(List<ContentComment> list);

    void onCommentListFailed(int errId, String message);

    /**
     * Carries no state; the view flips the collect icon itself.
     */
    void onCollectSuccess();

    void onCollectFailed(int errId, String message);
}
