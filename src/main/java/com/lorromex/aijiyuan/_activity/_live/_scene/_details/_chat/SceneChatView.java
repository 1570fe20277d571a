/*
 * Callbacks that SceneChatPresenter uses to return load results, post results and errors to
 * SceneChatFragment.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import com.wrq.library.base.BaseView;

import java.util.List;

interface SceneChatView extends BaseView {
    void showComments(List<ChatComment> list);
    void showPostError(int code, String msg);
    void appendPostedComment();
    void showLoadError(int code, String msg);
}
