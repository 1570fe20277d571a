/*
 * Callbacks CollectPresenter uses to report the loaded user info, whose collection list drives the
 * tabs, or a failed request.
 */
package com.lorromex.aijiyuan._activity._collect;

import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.wrq.library.base.BaseView;

public interface CollectView extends BaseView {
    void showError(int code, String message);

    void showCollections(UserInfo data);
}
