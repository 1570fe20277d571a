/*
 * Sends the ask id and the text to the commitAsk endpoint and reports the outcome to the bound
 * AskView. The result body is never read; only success or failure matters.
 */
package com.lorromex.aijiyuan._activity._community._askbar._ask;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class AskPresenter extends BasePresenter<AskView> {

    public void submitAsk(String askId, String content) {
        // LinkedHashMap keeps the parameters in insertion order, askId before content.
        LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();
        paramMap.put("askId", askId);
        paramMap.put("content", content);
        AjyApplication.api().commitAsk(paramMap)
                .compose(RxUtils.applySchedulers())
                .subscribe(
                        new BaseObserver<AttentionResult>(context) {
                            @Override
                            protected void onFailure(int errorCode, String errorMessage) {
                                // The observer's error code and message go straight to the view,
                                // which toasts the message.
                                view.showError(errorCode, errorMessage);
                            }

                            @Override
                            protected void onSuccess(AttentionResult result) {
                                view.onSubmitSuccess();
                            }

                        }
                );
    }
}
