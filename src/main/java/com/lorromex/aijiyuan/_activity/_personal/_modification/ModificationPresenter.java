/*
 * Saves one profile field. updateField maps edit type 1 to 6 onto a request key, sends it through
 * saveUserInfo on RxUtils schedulers, and reports the result to ModificationView.
 */
package com.lorromex.aijiyuan._activity._personal._modification;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;

public class ModificationPresenter extends BasePresenter<ModificationView> {

    public void updateField(String input, int editType) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Types must match ModificationActivity's flags. For example, editType 6 with input "A12"
        // sends {"inviteCode": "A12"}. There is no default branch, so an unknown type sends an
        // empty map.
        switch (editType) {
            case 1:
                params.put("userName", input);
                break;
            case 2:
                params.put("nickName", input);
                break;
            case 3:
                params.put("signature", input);
                break;
            case 4:
                params.put("email", input);
                break;
            case 5:
                params.put("residence", input);
                break;
            case 6:
                params.put("inviteCode", input);
                break;
        }
        AjyApplication.api().saveUserInfo(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    // Both outcomes go back to the view, which hides loading in either case.
                    @Override
                    protected void onFailure(int statusCode, String errMsg) {
                        view.onSaveError(statusCode, errMsg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult attentionResult) {
                        view.onSaveSuccess(attentionResult);
                    }
                });
    }
}
