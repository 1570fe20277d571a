/*
 * Callbacks that MessagePresenter uses to report results to MessageActivity: one success and one
 * failure method for each of its three requests.
 */
package com.lorromex.aijiyuan._activity._message;

import com.wrq.library.base.BaseView;

import java.util.List;

interface MessageView extends BaseView {
    void onReadAllSuccess();

    void onItemReadSuccess(int position);

    void onMessagesLoaded(List<PushMessage> list);

    void onMessagesLoadFailed(int code, String msg);

    void onReadAllFailed(int code, String msg);

    void onItemReadFailed(int code, String msg);
}
