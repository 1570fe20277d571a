/*
 * Callbacks through which the presenter hands the screen its profile data, errors, and the
 * blacklist, follow and cover results.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

public interface UserHomepageView extends BaseView {
    void showUserInfo(UserInfo userInfo);

    void onBlackListed();

    void showError(int errorCode, String message);

    void onFocusToggled();

    void onCoverUpdated(AttentionResult result);
}
