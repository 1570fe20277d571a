/*
 * Callbacks the profile presenter uses to deliver the user profile, load failures, a successful
 * bind result, and plain messages.
 */
package com.lorromex.aijiyuan._activity._personal;

import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

public interface PersonalView extends BaseView {
    void showUserInfo(UserInfo response);

    void onLoadFailed(int resultCode, String result);

    void onBindSuccess(AttentionResult response);

    void showMessage(int resultCode, String result);
}
