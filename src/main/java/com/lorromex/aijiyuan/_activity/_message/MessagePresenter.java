/*
 * Sends the three message-related network calls and reports each outcome to MessageView. Each
 * request builds a LinkedHashMap of parameters and runs on the schedulers from
 * RxUtils.applySchedulers. A BaseObserver built with the presenter's context handles the reply,
 * and its onSuccess and onFailure map to one pair of view callbacks. Only the list request shows a
 * toast itself; MessageActivity shows the toast for the other two failures.
 */
package com.lorromex.aijiyuan._activity._message;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class MessagePresenter extends BasePresenter<MessageView> {
    /**
     * pageNum comes from the activity's page counter; the page size is fixed at 20 messages.
     */
    public void requestMessages(int pageNum) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", pageNum);
        map.put("size", 20);
        AjyApplication.api().getMessageList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PushMessage>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<PushMessage> data) {
                        view.onMessagesLoaded(data.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Toasts here because MessageActivity.onMessagesLoadFailed only updates
                        // the list's error state.
                        MessagePresenter.this.showToast(msg);
                        view.onMessagesLoadFailed(code, msg);
                    }
                });
    }

    /**
     * The observer captures position, so the reply updates the same row without searching the
     * adapter by pushId.
     */
    public void readMessage(String pushId, int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pushId", pushId);
        AjyApplication.api().readMessage(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult data) {
                        view.onItemReadSuccess(position);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onItemReadFailed(code, msg);
                    }
                });
    }

    /**
     * No parameters are added, so the request sends an empty map. On success the activity
     * refetches the list rather than editing rows.
     */
    public void readAll() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().readAllMessages(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult data) {
                        view.onReadAllSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onReadAllFailed(code, msg);
                    }
                });
    }
}
